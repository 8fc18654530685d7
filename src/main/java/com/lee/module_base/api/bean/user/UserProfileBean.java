/*
 * Models one user's profile as a tree of plain data holders, with one top-level field for each
 * server sub-result: album, wallet balances, gifts, dress-up items, pendants, cars, rooms, levels
 * and ranks. Every type nested directly in this class, except Pendant, is an envelope that pairs
 * an int code with a data value. That value is a number, an object or a list, matching the JSON
 * samples in the doc comments. Nothing here reads code or checks data, so each getter returns
 * whatever was set: unset object fields read as null and unset numbers as 0. Beyond accessors and
 * constructors, the only logic is the goods-id based equality on Pendant and on the wall's
 * SpecialBeansBean, plus that bean's conversion into a GoodsBean.
 */
package com.lee.module_base.api.bean.user;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The first eleven sub-results are private fields reached through getters and setters, while the
 * rest further down are public fields read and written directly. Both kinds start as null, and any
 * part never filled in stays null, so callers must null-check each sub-result before touching its
 * code or data.
 */
public class UserProfileBean {

    private AlbumBean album;

    private CharmBean charm;

    /**
     * Uses the same GoldBean shape as gold below, so its balance is an int, whereas DiamondBean
     * holds its balance in a long.
     */
    private GoldBean chip;

    private DiamondBean diamond;

    private GiftBean gift;

    private GiftWallBean giftWall;

    private GoldBean gold;

    private PraiseBean praise;

    private UserBean user;

    /**
     * UserInRoomBean exposes public fields only, while UserRoomBean uses private fields with
     * accessors; the two room types are unrelated classes even though several field names match.
     */
    private UserInRoomBean userInRoom;

    private UserRoomBean userRoom;

    public AlbumBean getAlbum() {
        return album;
    }

    public CharmBean getCharm() {
        return charm;
    }

    public GoldBean getChip() {
        return chip;
    }

    public DiamondBean getDiamond() {
        return diamond;
    }

    public GiftBean getGift() {
        return gift;
    }

    public GiftWallBean getGiftWall() {
        return giftWall;
    }

    public GoldBean getGold() {
        return gold;
    }

    public PraiseBean getPraise() {
        return praise;
    }

    public UserBean getUser() {
        return user;
    }

    public UserInRoomBean getUserInRoom() {
        return userInRoom;
    }

    public UserRoomBean getUserRoom() {
        return userRoom;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public void setCharm(CharmBean charm) {
        this.charm = charm;
    }

    public void setChip(GoldBean chip) {
        this.chip = chip;
    }

    public void setDiamond(DiamondBean diamond) {
        this.diamond = diamond;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    public void setGiftWall(GiftWallBean giftWall) {
        this.giftWall = giftWall;
    }

    public void setGold(GoldBean gold) {
        this.gold = gold;
    }

    public void setPraise(PraiseBean praise) {
        this.praise = praise;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserInRoom(UserInRoomBean userInRoom) {
        this.userInRoom = userInRoom;
    }

    public void setUserRoom(UserRoomBean userRoom) {
        this.userRoom = userRoom;
    }

    /**
     * From here on every sub-result is a public field with no getter or setter, so reads and
     * writes go straight to the field.
     */
    public UserNoble userNoble;

    public UserSymbol userSymbol;

    public UserLevel userLevel;

    /**
     * The data is a list of member cards, and each card carries its own roomId, so one profile can
     * hold cards for several rooms at once.
     */
    public MemberCardModels userMemberCardModels;

    public MedalBeans medalCurrent;//当前佩戴荣耀粉字段
    public MedalBeans medalWarehouse;//荣耀仓库对应接口
    public DressCurrent dressCurrent;//佩戴中，点亮状态
    public DressPackBean dressWarehouseBadge;//佩戴中徽章仓库对应接口
    public DressPackBean dressWarehouseHeadpendant;//佩戴中头饰仓库对应接口
    public DressPackBean dressWarehouseColourNick;//佩戴中彩色昵称仓库对应接口
    public DressPackBean dressWarehouseDynamicHead;//佩戴中动态头像仓库接口
    public DressPackBean dressWarehouseNumberPlate;//佩戴中动态数字牌仓库接口

    public DressPackWallBean dressWallBadge;//徽章墙
    public DressPackWallBean dressWallHeadpendant;//头饰墙
    public DressPackWallBean dressWallColourNick;//彩色昵称墙
    public DressPackWallBean dressWallDynamicHead;//动态照片墙
    public DressPackWallBean dressWallNumberPlate;//动态数字牌墙

    /**
     * The car wall reuses DressPackWallBean, so car entries get the same goods-id, star and expire
     * equality and the same toGoodsNameBean conversion as the dress walls.
     */
    public DressPackWallBean carWall;//座驾墙
    public DressPackBean carWarehouse;//座驾仓库对应接口
    /**
     * Its data is a single wall entry of the same type as carWall's list items, so it can be found
     * in that list with indexOf or contains.
     */
    public CarCurrentBean carCurrent;//当前座驾对应接口
    public CarShowDataBean carShow;//座驾是否点亮接口

    public PendantRelation pendantRelation; //挂件信息

    public PendantWareHouse pendantWarehouse;//仓库挂件

    public PendantDataBean pendantCurrent;//当前挂件

    public  ProfileSoulGemBean userSoulCp; //CP
    /**
     * Holds only a head image URL and a user id inside its data, both as public fields.
     */
    public FriendCpBean friendCp;

    public CharmTopRank charmTopRank;

    /**
     * Rank envelope whose fields are all public, with no accessors; ranks read 0 when the data
     * object exists but a value was never set.
     */
    public static class CharmTopRank {

        /**
         * code : 0
         * data : {"charmRank":0,"richesRank":0,"userId":0}
         */

        public int code;
        public Bean data;

        public static class Bean {
            /**
             * charmRank : 0
             * richesRank : 0
             * userId : 0
             */

            public int charmRank;
            public int richesRank;
            /**
             * A long, unlike the int userId in PraiseBean and PendantRelation.DataBean, so ids
             * above 2147483647 fit here but not in those beans.
             */
            public long userId;
        }
    }

    /**
     * Envelope whose data is a list of relation entries, each with its own nested goods list;
     * neither level overrides equals, so list lookups on these entries compare identity.
     */
    public static class PendantRelation {


        /**
         * code : 0
         * data : [{"expire":0,"goods":[{"goodsId":0,"number":0}],"num":0,"pendantId":0,"userId":0}]
         */

        private int code;
        /**
         * Null until set; an empty list and a missing list are different states, and callers
         * iterating it must handle both.
         */
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Each entry keeps all five sample keys as ints, including userId and pendantId, so values
         * beyond the int range cannot be held.
         */
        public static class DataBean {
            /**
             * expire : 0
             * goods : [{"goodsId":0,"number":0}]
             * num : 0
             * pendantId : 0
             * userId : 0
             */

            private int expire;
            private int num;
            private int pendantId;
            private int userId;
            /**
             * Null when no goods were set for this entry.
             */
            private List<GoodsBean> goods;

            public int getExpire() {
                return expire;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public int getNum() {
                return num;
            }

            public int getPendantId() {
                return pendantId;
            }

            public int getUserId() {
                return userId;
            }

            public void setExpire(int expire) {
                this.expire = expire;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPendantId(int pendantId) {
                this.pendantId = pendantId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Only goodsId and number are kept here. This is a different type from the GoodsBean
             * built by toGoodsNameBean, which has setters such as setChipNum that this class
             * lacks.
             */
            public static class GoodsBean {
                /**
                 * goodsId : 0
                 * number : 0
                 */

                private int goodsId;
                private int number;

                public int getGoodsId() {
                    return goodsId;
                }

                public int getNumber() {
                    return number;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setNumber(int number) {
                    this.number = number;
                }
            }
        }
    }

    /**
     * Warehouse envelope whose data holds two Pendant lists. Because Pendant equality looks only
     * at goodsId, contains or indexOf on either list matches any pendant with the same goodsId,
     * whatever its star, times or status.
     */
    public static class PendantWareHouse {

        /**
         * code : 0
         * data : {"currrentBeans":[{"endTime":0,"goodsId":0,"isCurrent":false,"star":0,"startTime":0,"status":0,"type":0}],"specialBeans":[{"endTime":0,"goodsId":0,"isCurrent":false,"star":0,"startTime":0,"status":0,"type":0}]}
         */

        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Both lists hold the same Pendant type, so a pendant from one list can be searched
             * for in the other using goodsId equality.
             */
            private List<Pendant> currrentBeans;
            private List<Pendant> specialBeans;

            public List<Pendant> getCurrrentBeans() {
                return currrentBeans;
            }

            public List<Pendant> getSpecialBeans() {
                return specialBeans;
            }

            public void setCurrrentBeans(List<Pendant> currrentBeans) {
                this.currrentBeans = currrentBeans;
            }

            public void setSpecialBeans(List<Pendant> specialBeans) {
                this.specialBeans = specialBeans;
            }


        }
    }

    /**
     * Pendant record shared by the warehouse lists and the current-pendant envelope. Its identity
     * for collections is reduced to goodsId by the equals and hashCode below.
     */
    public static class Pendant {
        /**
         * endTime : 0
         * goodsId : 0
         * isCurrent : false
         * star : 0
         * startTime : 0
         * status : 0
         * type : 0
         */

        private long endTime;
        private long goodsId;
        private boolean isCurrent;
        private int star;
        private long startTime;
        private int status;
        private int type;


        /**
         * Returns true only for another Pendant whose goodsId matches; a null argument yields
         * false before any cast.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (null == o) {
                return false;
            }
            // An exact class comparison, so an instance of a subclass is never equal to a plain
            // Pendant. The wall's SpecialBeansBean uses instanceof instead.
            if (Pendant.class != o.getClass()) {
                return false;
            }

            Pendant switchBean = (Pendant) o;

            // Only goodsId decides equality. A pendant with goodsId 7 and star 1 equals one with
            // goodsId 7 and star 3, so a HashSet keeps just the first and indexOf finds either.
            if (goodsId != switchBean.goodsId) {
                return false;
            }
            return true;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public int getStar() {
            return star;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        /**
         * Hashes the same single field that equals compares, which keeps equal pendants in the
         * same hash bucket; the two methods must change together.
         */
        @Override
        public int hashCode() {

            // Objects.hash wraps the boxed long in an array, giving 31 + Long.hashCode(goodsId);
            // for goodsId 7 that is 31 + 7 = 38.
            return Objects.hash(goodsId);
        }

        /**
         * The field is named isCurrent, but the accessor pair is isCurrent and setCurrent, so the
         * bean property name seen through these methods is current.
         */
        public boolean isCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }


    }

    /**
     * Wraps a single Pendant. Comparing it with the warehouse lists through equals matches on
     * goodsId alone.
     */
    public static class PendantDataBean {

        /**
         * code : 0
         * data : {"endTime":0,"goodsId":0,"isCurrent":false,"star":0,"startTime":0,"status":0,"type":0}
         */

        private int code;
        private Pendant data;

        public int getCode() {
            return code;
        }

        public Pendant getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(Pendant data) {
            this.data = data;
        }


    }

    /**
     * The data holds only two ints, special and star, and no goods id.
     */
    public static class CarShowDataBean {
        /**
         * code : 0
         * data : {"special":0,"star":0}
         */

        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * special : 0
             * star : 0
             */

            private int special;
            private int star;

            public int getSpecial() {
                return special;
            }

            public int getStar() {
                return star;
            }

            public void setSpecial(int special) {
                this.special = special;
            }

            public void setStar(int star) {
                this.star = star;
            }
        }
    }

    /**
     * Has no sample of its own; its data borrows the wall entry type, so a current car can be
     * compared against carWall entries and turned into a GoodsBean.
     */
    public static class CarCurrentBean {
        private int code;
        private DressPackWallBean.DataBean.SpecialBeansBean data;

        public int getCode() {
            return code;
        }

        public DressPackWallBean.DataBean.SpecialBeansBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DressPackWallBean.DataBean.SpecialBeansBean data) {
            this.data = data;
        }
    }

    /**
     * Wall envelope whose data holds two lists of the same entry type. Entry equality ignores
     * number, chip, status, times, type and goodsType.
     */
    public static class DressPackWallBean {

        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Null until set; may be empty or null independently of specialBeans.
             */
            private List<SpecialBeansBean> dressBeans;
            private List<SpecialBeansBean> specialBeans;

            public List<SpecialBeansBean> getDressBeans() {
                return dressBeans;
            }

            public List<SpecialBeansBean> getSpecialBeans() {
                return specialBeans;
            }

            public void setDressBeans(List<SpecialBeansBean> dressBeans) {
                this.dressBeans = dressBeans;
            }

            public void setSpecialBeans(List<SpecialBeansBean> specialBeans) {
                this.specialBeans = specialBeans;
            }

            /**
             * Wall entry with ten fields. It shares its field names with DressPackBean's
             * SpecialBeansBean but is a separate class with its own equality.
             */
            public static class SpecialBeansBean {
                private int chip;
                private long endTime;
                private int expire;
                private int goodsId;
                private String goodsType;
                private int number;
                private int star;
                private long startTime;
                private int status;
                private int type;

                // Equal when goods id, star and expire match
                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    // The instanceof test also rejects null, and it lets a subclass instance
                    // compare equal. An entry of DressPackBean's SpecialBeansBean type never
                    // matches, even with identical values.
                    if (!(o instanceof SpecialBeansBean)) {
                        return false;
                    }
                    SpecialBeansBean that = (SpecialBeansBean) o;
                    // Compares through the getters, so a subclass that overrides them changes the
                    // result. An entry with goodsId 5, star 2, expire 30 equals another with the
                    // same three values even if their number or status differ.
                    return getGoodsId() == that.getGoodsId() &&
                            getStar() == that.getStar() &&
                            getExpire() == that.getExpire();
                }

                public int getChip() {
                    return chip;
                }

                public long getEndTime() {
                    return endTime;
                }

                public int getExpire() {
                    return expire;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public int getNumber() {
                    return number;
                }

                public int getStar() {
                    return star;
                }

                public long getStartTime() {
                    return startTime;
                }

                public int getStatus() {
                    return status;
                }

                public int getType() {
                    return type;
                }

                /**
                 * Built from the same three values equals compares, so equal entries share a hash;
                 * adding or removing a field in one method without the other breaks HashMap and
                 * HashSet lookups.
                 */
                @Override
                public int hashCode() {

                    // For goodsId 5, star 2, expire 30: (31 + 5) * 31 + 2 = 1118, then 1118 * 31 +
                    // 30 = 34688.
                    return Objects.hash(getGoodsId(), getStar(), getExpire());
                }

                public void setChip(int chip) {
                    this.chip = chip;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                public void setExpire(int expire) {
                    this.expire = expire;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setStar(int star) {
                    this.star = star;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Builds a new GoodsBean on every call and copies six of the ten fields under
                 * renamed setters: chip to chipNum, expire to expireDay, number to goodsNum, star
                 * to starLeval. endTime, startTime, status and type are not carried over.
                 */
                public GoodsBean toGoodsNameBean() {
                    GoodsBean goodsNameBean = new GoodsBean();
                    goodsNameBean.setChipNum(chip);
                    goodsNameBean.setExpireDay(expire);
                    // The String reference is handed over as is, so both objects point to the same
                    // goodsType value.
                    goodsNameBean.setGoodsType(goodsType);
                    goodsNameBean.setGoodsId(goodsId);
                    goodsNameBean.setGoodsNum(number);
                    goodsNameBean.setStarLeval(star);
                    return goodsNameBean;
                }
            }
        }
    }

    /**
     * Wraps one DressUpBean, the same type that UserBean.DataBean uses for dressBean and
     * dressUpBean.
     */
    public static class DressCurrent {

        /**
         * code : 0
         * data : {"carUrl":"string","dressUrl":"string","titleUrl":"string","tzjUrl":"string"}
         */

        private int code;
        private DressUpBean data;

        public int getCode() {
            return code;
        }

        public DressUpBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DressUpBean data) {
            this.data = data;
        }

    }

    /**
     * Warehouse envelope whose data holds three lists of its own entry type. That entry does not
     * override equals, so contains, indexOf and remove on these lists compare by identity, not by
     * goods id.
     */
    public static class DressPackBean {

        /**
         * code : 0
         * data : {"currrentBeans":[{"endTime":0,"expire":0,"number":0,"startTime":0,"status":0,"type":0}],"dressBeans":[{"endTime":0,"expire":0,"number":0,"startTime":0,"status":0,"type":0}],"specialBeans":[{"endTime":0,"expire":0,"number":0,"startTime":0,"status":0,"type":0}]}
         */

        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Null until set, like the other two lists; each of the three may be missing on its
             * own.
             */
            private List<SpecialBeansBean> currrentBeans;
            private List<SpecialBeansBean> dressBeans;
            private List<SpecialBeansBean> specialBeans;

            public List<SpecialBeansBean> getCurrrentBeans() {
                return currrentBeans;
            }

            public List<SpecialBeansBean> getDressBeans() {
                return dressBeans;
            }

            public List<SpecialBeansBean> getSpecialBeans() {
                return specialBeans;
            }

            public void setCurrrentBeans(List<SpecialBeansBean> currrentBeans) {
                this.currrentBeans = currrentBeans;
            }

            public void setDressBeans(List<SpecialBeansBean> dressBeans) {
                this.dressBeans = dressBeans;
            }

            public void setSpecialBeans(List<SpecialBeansBean> specialBeans) {
                this.specialBeans = specialBeans;
            }

            /**
             * The sample lists six keys, but the class has ten fields; chip, goodsId, goodsType
             * and star read 0 or null whenever they are absent. Unlike the wall entry, there is no
             * toGoodsNameBean here.
             */
            public static class SpecialBeansBean {
                /**
                 * endTime : 0
                 * expire : 0
                 * number : 0
                 * startTime : 0
                 * status : 0
                 * type : 0
                 */

                private int chip;
                private long endTime;
                private int expire;
                private int goodsId;
                private String goodsType;
                private int number;
                private int star;
                private long startTime;
                private int status;
                private int type;

                public int getChip() {
                    return chip;
                }

                public long getEndTime() {
                    return endTime;
                }

                public int getExpire() {
                    return expire;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public int getNumber() {
                    return number;
                }

                public int getStar() {
                    return star;
                }

                public long getStartTime() {
                    return startTime;
                }

                public int getStatus() {
                    return status;
                }

                public int getType() {
                    return type;
                }

                public void setChip(int chip) {
                    this.chip = chip;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                public void setExpire(int expire) {
                    this.expire = expire;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setStar(int star) {
                    this.star = star;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }

    /**
     * Envelope around a list of MedalBean, used for both medalCurrent and medalWarehouse above.
     */
    public static class MedalBeans {

        /**
         * code : 0
         * data : [{"block":"string","giftNum":0,"giftType":0,"nationalFlag":"string"}]
         */

        private int code;
        private List<MedalBean> data;

        public int getCode() {
            return code;
        }

        public List<MedalBean> getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(List<MedalBean> data) {
            this.data = data;
        }
    }

    /**
     * Its data is a LevelInfoBean, the same type UserBean.DataBean exposes as levelInfoBean, so
     * the two can carry level data in one shape.
     */
    public static class UserLevel {
        /**
         * code : 0
         * data : {"charmCurrentLevelExp":0,"charmExpLadder":0,"charmLevel":0,"richesCurrentLevelExp":0,"richesExpLadder":0,"richesLevel":0}
         */

        private int code;
        private LevelInfoBean data;

        public int getCode() {
            return code;
        }

        public LevelInfoBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(LevelInfoBean data) {
            this.data = data;
        }
    }
    //------------------------------------成员-----------------------------------------------

    /**
     * code : 0
     * data : [{"contribution":0,"level":0,"memberTitle":"string","roomId":0,"userId":0}]
     */

    public static class MemberCardModels {
        /**
         * Member-card envelope with a list of per-room cards as its data.
         */
        private int code;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * contribution : 0
             * level : 0
             * memberTitle : string
             * roomId : 0
             * userId : 0
             */

            private int contribution;
            private int level;
            private String memberTitle;
            private long roomId;
            /**
             * An int, while roomId beside it is a long.
             */
            private int userId;

            /**
             * Java drops the implicit no-argument constructor once another constructor is
             * declared, so this empty one keeps new DataBean() available.
             */
            public DataBean() {
            }

            /**
             * Sets only level and memberTitle; contribution, roomId and userId stay at 0. For
             * example, new DataBean(3, title) yields a card with level 3 and roomId 0.
             */
            public DataBean(int level, String memberTitle) {
                this.level = level;
                this.memberTitle = memberTitle;
            }

            public int getContribution() {
                return contribution;
            }

            public int getLevel() {
                return level;
            }

            public String getMemberTitle() {
                return memberTitle;
            }

            public long getRoomId() {
                return roomId;
            }

            public int getUserId() {
                return userId;
            }

            public void setContribution(int contribution) {
                this.contribution = contribution;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setMemberTitle(String memberTitle) {
                this.memberTitle = memberTitle;
            }

            public void setRoomId(long roomId) {
                this.roomId = roomId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }

    /**
     * Envelope with no sample comment; its data carries only public fields.
     */
    public static class FriendCpBean {

        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Public and null until assigned.
             */
            public String headImageUrl;
            public long userId;
        }
    }

    /**
     * Envelope around a single NobleUserBean.
     */
    public static class UserNoble {

        /**
         * code : 0
         * data : {"beginTime":0,"endTime":0,"level":0,"userId":0}
         */

        private int code;
        private NobleUserBean data;

        public int getCode() {
            return code;
        }

        public NobleUserBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(NobleUserBean data) {
            this.data = data;
        }

    }

    /**
     * Envelope around a list of SymbolBean; the sample shows each item with a goodsId and a
     * number.
     */
    public static class UserSymbol {

        /**
         * code : 0
         * data : [{"goodsId":0,"number":0}]
         */

        private int code;
        private List<SymbolBean> data;

        public int getCode() {
            return code;
        }

        public List<SymbolBean> getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(List<SymbolBean> data) {
            this.data = data;
        }

    }

    /**
     * Balance envelope whose data is a plain number rather than an object.
     */
    public static class DiamondBean {

        /**
         * code : 0
         * data : 0
         */

        private int code;
        /**
         * A long, so a balance past 2147483647 fits here, while GoldBean's int data tops out at
         * that value.
         */
        private long data;

        public int getCode() {
            return code;
        }

        public long getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(long data) {
            this.data = data;
        }

    }

    /**
     * Envelope whose data pairs charm and riches totals with their levels.
     */
    public static class CharmBean {

        /**
         * code : 0
         * data : {"charm":0,"charmLevel":0,"riches":0,"richesLevel":0}
         */

        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * charm : 0
             * charmLevel : 0
             * riches : 0
             * richesLevel : 0
             */

            private long charm;
            /**
             * Levels are ints while the totals beside them are longs, so only the totals can
             * exceed 2147483647.
             */
            private int charmLevel;
            private long riches;
            private int richesLevel;

            public long getCharm() {
                return charm;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public long getRiches() {
                return riches;
            }

            public int getRichesLevel() {
                return richesLevel;
            }

            public void setCharm(long charm) {
                this.charm = charm;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public void setRiches(long riches) {
                this.riches = riches;
            }

            public void setRichesLevel(int richesLevel) {
                this.richesLevel = richesLevel;
            }
        }
    }

    /**
     * The album envelope and its items both implement Serializable, unlike every other type here.
     * With no serialVersionUID declared, Java derives one from the class shape, so changing fields
     * can make previously serialized albums unreadable.
     */
    public static class AlbumBean implements Serializable {

        /**
         * code : 0
         * data : [{"id":"string","time":"string","uri":"string"}]
         */

        private int code;
        /**
         * Serializing the envelope writes this list too, so the list object held here at runtime
         * must itself be serializable.
         */
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Must stay Serializable, because the envelope's list holds these items and Java
         * serialization fails on any element that is not.
         */
        public static class DataBean implements Serializable {
            /**
             * id : string
             * time : string
             * uri : string
             */

            private String id;
            /**
             * Kept as a String, as the sample shows, so no time parsing happens here.
             */
            private String time;
            private String uri;

            public String getId() {
                return id;
            }

            public String getTime() {
                return time;
            }

            public String getUri() {
                return uri;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
    }

    /**
     * Room envelope with a single room object as its data.
     */
    public static class UserRoomBean {
        /**
         * code : 0
         * data : {"memberCount":0,"memberTitle":"0","micCount":0,"roomCountryId":"0","roomId":0,"roomPicUrl":"0","roomTagId":0, "roomTitle": "string","roomType":0,
         * <p>
         * "roomUserCount":0}
         */

        private int code;
        /**
         * Null until set; callers must check it before reading room values.
         */
        private UserRoom data;

        public int getCode() {
            return code;
        }

        public UserRoom getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(UserRoom data) {
            this.data = data;
        }

        public static class UserRoom {
            /**
             * memberCount : 0
             * memberTitle : 0
             * micCount : 0
             * roomCountryId : 0
             * roomId : 0
             * roomPicUrl : 0
             * roomTagId : 0
             * roomTitle : string
             * roomType : 0
             * roomUserCount : 0
             */

            private int memberCount;
            private String memberTitle;
            private int micCount;
            /**
             * Stored as a long while the sample shows a quoted value.
             */
            private long roomCountryId;
            private long roomId;
            private String roomPicUrl;
            /**
             * A boxed Long, so it can be null; unboxing it into a long when null throws
             * NullPointerException.
             */
            private Long roomTagId;
            private String roomTitle;
            private int roomType;
            private int roomUserCount;

            public int getMemberCount() {
                return memberCount;
            }

            public String getMemberTitle() {
                return memberTitle;
            }

            public int getMicCount() {
                return micCount;
            }

            public long getRoomCountryId() {
                return roomCountryId;
            }

            public long getRoomId() {
                return roomId;
            }

            public String getRoomPicUrl() {
                return roomPicUrl;
            }

            public Long getRoomTagId() {
                return roomTagId;
            }

            public String getRoomTitle() {
                return roomTitle;
            }

            public int getRoomType() {
                return roomType;
            }

            public int getRoomUserCount() {
                return roomUserCount;
            }

            public void setMemberCount(int memberCount) {
                this.memberCount = memberCount;
            }

            public void setMemberTitle(String memberTitle) {
                this.memberTitle = memberTitle;
            }

            public void setMicCount(int micCount) {
                this.micCount = micCount;
            }

            /**
             * Takes an int, which widens into the long field.
             */
            public void setRoomCountryId(int roomCountryId) {
                this.roomCountryId = roomCountryId;
            }

            public void setRoomId(long roomId) {
                this.roomId = roomId;
            }

            public void setRoomPicUrl(String roomPicUrl) {
                this.roomPicUrl = roomPicUrl;
            }

            public void setRoomTagId(Long roomTagId) {
                this.roomTagId = roomTagId;
            }

            public void setRoomTitle(String roomTitle) {
                this.roomTitle = roomTitle;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }

            public void setRoomUserCount(int roomUserCount) {
                this.roomUserCount = roomUserCount;
            }
        }


    }

    /**
     * Room envelope with public fields only and no accessors.
     */
    public static class UserInRoomBean {

        public int code;
        public UserInRoom data;


        public static class UserInRoom {

            public String beginTime;
            public String cipher;
            public String createTime;
            public int micCount;
            public int pageShow;
            public long roomCountryId;
            /**
             * A long, matching roomId in UserRoomBean.
             */
            public long roomId;
            public String roomNotice;
            public String roomPicUrl;
            public int roomState;
            /**
             * Boxed, so it can be null, as in UserRoomBean.
             */
            public Long roomTagId;
            public String roomTitle;
            public int roomType;
            public int roomUserCount;
            public String updateTime;
            /**
             * A String here, whereas most other beans in this class store userId as a number.
             */
            public String userId;



        }
    }

    /**
     * User envelope whose data carries the account and display fields.
     */
    public static class UserBean {
        /**
         * code : 0
         * data : {"activeTime":0,"bindMobile":"string","birthday":0,"childrenCode":"string","city":"string","disturb":false,"friendState":0,"headPicUrl":"string",
         * "hideContribution":false,"nickName":"string","onLineShow":false,"profileImage":"string","registerTime":"string","registerType":0,"sex":0,"signature":"string",
         * "surfing":0,"tracked":false,"turntableNotice":false,"userCountry":"string","userId":0,"userState":0,"userType":0}
         */

        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Plain user record. Its boolean getters use the is prefix, so for example disturb is read
         * through isDisturb.
         */
        public static class DataBean {
            /**
             * activeTime : 0
             * bindMobile : string
             * birthday : 0
             * childrenCode : string
             * city : string
             * disturb : false
             * friendState : 0
             * headPicUrl : string
             * hideContribution : false
             * nickName : string
             * onLineShow : false
             * profileImage : string
             * registerTime : string
             * registerType : 0
             * sex : 0
             * signature : string
             * surfing : 0
             * tracked : false
             * turntableNotice : false
             * userCountry : string
             * userId : 0
             * userState : 0
             * userType : 0
             */

            private long activeTime;
            private String bindMobile;
            private long birthday;
            private String childrenCode;
            private String city;
            private boolean disturb;
            private int friendState;
            private String headPicUrl;
            private boolean hideContribution;
            private String nickName;
            private boolean onLineShow;
            private String profileImage;
            /**
             * The profile background once it has passed review; the profile screen shows it in
             * preference to profileImage.
             */
            private String profileVerifyImage;
            private String registerTime;
            private int registerType;
            private int sex;
            private String signature;
            private long surfing;
            private boolean tracked;
            private boolean turntableNotice;
            private String userCountry;
            private long userId;
            private int userState;
            private int userType;
            /**
             * Explicitly starts at 0, the same value an int field would get without an
             * initializer.
             */
            private int verifyCode = 0;
            /**
             * Null until set; it is separate from profileVerifyImage and has its own getter and
             * setter.
             */
            private String verifyPicUrl;

            public long getActiveTime() {
                return activeTime;
            }

            public String getBindMobile() {
                return bindMobile;
            }

            public long getBirthday() {
                return birthday;
            }

            public String getChildrenCode() {
                return childrenCode;
            }

            public String getCity() {
                return city;
            }

            public int getFriendState() {
                return friendState;
            }

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getProfileImage() {
                return profileImage;
            }

            public String getProfileVerifyImage() {
                return profileVerifyImage;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public int getRegisterType() {
                return registerType;
            }

            public int getSex() {
                return sex;
            }

            public String getSignature() {
                return signature;
            }

            public long getSurfing() {
                return surfing;
            }

            public String getUserCountry() {
                return userCountry;
            }

            public long getUserId() {
                return userId;
            }

            public int getUserState() {
                return userState;
            }

            public int getUserType() {
                return userType;
            }

            public int getVerifyCode() {
                return verifyCode;
            }



            public String getVerifyPicUrl() {
                return verifyPicUrl;
            }

            public boolean isDisturb() {
                return disturb;
            }

            public boolean isHideContribution() {
                return hideContribution;
            }

            public boolean isOnLineShow() {
                return onLineShow;
            }

            public boolean isTracked() {
                return tracked;
            }

            public boolean isTurntableNotice() {
                return turntableNotice;
            }

            public void setActiveTime(long activeTime) {
                this.activeTime = activeTime;
            }

            public void setBindMobile(String bindMobile) {
                this.bindMobile = bindMobile;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public void setChildrenCode(String childrenCode) {
                this.childrenCode = childrenCode;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setDisturb(boolean disturb) {
                this.disturb = disturb;
            }

            public void setFriendState(int friendState) {
                this.friendState = friendState;
            }

            public void setHeadPicUrl(String headPicUrl) {
                this.headPicUrl = headPicUrl;
            }

            public void setHideContribution(boolean hideContribution) {
                this.hideContribution = hideContribution;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setOnLineShow(boolean onLineShow) {
                this.onLineShow = onLineShow;
            }

            public void setProfileImage(String profileImage) {
                this.profileImage = profileImage;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public void setRegisterType(int registerType) {
                this.registerType = registerType;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setSurfing(long surfing) {
                this.surfing = surfing;
            }

            public void setTracked(boolean tracked) {
                this.tracked = tracked;
            }

            public void setTurntableNotice(boolean turntableNotice) {
                this.turntableNotice = turntableNotice;
            }

            public void setUserCountry(String userCountry) {
                this.userCountry = userCountry;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setUserState(int userState) {
                this.userState = userState;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public void setVerifyCode(int verifyCode) {
                this.verifyCode = verifyCode;
            }

            public void setVerifyPicUrl(String verifyPicUrl) {
                this.verifyPicUrl = verifyPicUrl;
            }

            /**
             * Public field of the same type as UserLevel's data, assigned independently of the
             * userLevel sub-result.
             */
            public LevelInfoBean levelInfoBean;
            /**
             * dressBean and dressUpBean are two independent DressUpBean fields; setting one leaves
             * the other unchanged, so readers must know which one was filled.
             */
            public DressUpBean dressBean;
            /**
             * Public field with no accessor, null until assigned.
             */
            public String familyName;
            /**
             * Public int, 0 until assigned.
             */
            public int family;

            public DressUpBean dressUpBean;

        }
    }



    /**
     * Envelope whose data pairs a praise count with a user id.
     */
    public static class PraiseBean {


        /**
         * code : 0
         * data : {"praiseCount":0,"userId":0}
         */

        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * praiseCount : 0
             * userId : 0
             */

            private int praiseCount;
            private int userId;

            public int getPraiseCount() {
                return praiseCount;
            }

            public int getUserId() {
                return userId;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }


    /**
     * Shared shape for both gold and chip balances; its data is an int, unlike DiamondBean's long.
     */
    public static class GoldBean {
        /**
         * code : 0
         * data : 0
         */

        private int code;
        private int data;

        public int getCode() {
            return code;
        }

        public int getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(int data) {
            this.data = data;
        }
    }

    /**
     * Envelope with no sample comment whose data is a list of gift wall entries.
     */
    public static class GiftWallBean {

        private int code;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * Declared above the fields it reads; it returns -1 until setBiography is called.
             */
            public int getBiography() {
                return biography;
            }

            private long id;
            private int number;
            /**
             * Starts at -1 rather than 0, so an entry that never had biography set reads -1 and
             * can be told apart from an explicit 0.
             */
            private int biography = -1;

            public long getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public void setBiography(int biography) {
                this.biography = biography;
            }

            /**
             * Takes an int that widens into the long id field, while getId returns the long.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setNumber(int number) {
                this.number = number;
            }


        }
    }

    /**
     * Envelope whose data is a list of gift entries, each with number and special ints.
     */
    public static class GiftBean {
        /**
         * code : 0
         * data : [{"number":0,"special":0}]
         */

        private int code;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * number : 0
             * special : 0
             */

            private int number;
            private int special;

            public int getNumber() {
                return number;
            }

            public int getSpecial() {
                return special;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSpecial(int special) {
                this.special = special;
            }
        }
    }

}
