/*
 * Groups every static-resource section of one response into one public field per section, each
 * with its own bean type. The nested StaticResourceItem interface gives sections a common shape so
 * they can be versioned and stored the same way.
 */
package com.lee.module_base.api.bean.staticbean;

import org.greenrobot.greendao.AbstractDao;

public class StaticResourceBean {
    public HeadPendantListBean headPendant;
    public ChannelBean channelProductModels;
    public GiftFreeListBean freeGift;
    public GiftChipListBean chipGift;
    public TagListBean label;
    public TagRoomListBean labelOne;
    public BannerListBean banner;
    public GiftListBean gift;
    public CopyWritingBean copyWriting;
    public CountryListBean country;
    public SearchTagBean searchLabel;
    public PricesBean prices;
    public LuckBagListBean luckyBags;
    public MedalListBean medal;
    public ColorNickListBean colorfulNick;
    public DynamicHeadListBean dynamicHead;
    public NumberPlateListBean numberPlates;
    public BadgeListBean badge;
    public CarListBean car;
    public VersionUpdateBean upgrade;
    public BackGroundImageListBean backGroundImageModel;
    public GameListBean games;
    public ProfilePendantListBean pendant;
    public PraiseBean praise;
    public RoomTypeBean roomTypes;
    public MemberCardListBean memberCards;
    public MobileCountryListBean mobileLoginCountry;

    /**
     * Each implementer supplies a version from the response, reads and writes a locally cached
     * version, names a greenDAO DAO for its rows, and gives its payload and an int type code.
     * Among the implementers shown, getData returns null or an empty list when there is no data,
     * depending on the class.
     */
    public interface StaticResourceItem<T> {
        String getCurrentVersion();
        AbstractDao getDbDao();
        String getLastVersion();
        void updateVersion(String version);
        T getData();
        int getStaticResourceType();
    }
}
