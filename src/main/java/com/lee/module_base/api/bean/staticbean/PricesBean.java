/*
 * Holds a version string and an info object whose nine fields are named after upper-case service
 * keys, each pointing to a small object with goldPrice, serviceType and validityDay. Only plain
 * getters and setters exist, with no lookups, defaults or validation, so any key missing from the
 * data stays null. Four keys (MIC_URL, PLANE, MEMBER, MIC_NAME) share MEMBERBean; the other five
 * each have their own class of identical shape.
 */
package com.lee.module_base.api.bean.staticbean;

public class PricesBean {

    /**
     * info : {"MIC_URL":{"goldPrice":0,"serviceType":"麥位URL","validityDay":0},"PROFILE":{"goldPrice":0,"serviceType":"私聊","validityDay":0},"GUARD_ONE":{"goldPrice":0,"serviceType":"一級守護","validityDay":0},"GUARD_TWO":{"goldPrice":0,"serviceType":"二級守護","validityDay":0},"GUARD_THREE":{"goldPrice":0,"serviceType":"三級守護","validityDay":0},"PLANE":{"goldPrice":0,"serviceType":"進場飛機","validityDay":0},"BACKGROUND":{"goldPrice":0,"serviceType":"房間背景圖","validityDay":0},"MEMBER":{"goldPrice":0,"serviceType":"會員領取","validityDay":0},"MIC_NAME":{"goldPrice":0,"serviceType":"麥位名稱","validityDay":0}}
     * version : 1
     */

    private InfoBean info;
    /**
     * Kept as a String; nothing here parses or compares it.
     */
    private String version;

    /**
     * Returns the stored InfoBean reference, or null if none was set.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * Stores the reference as given without copying, so later changes to that InfoBean show
     * through getInfo.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The version travels as text; setVersion replaces it without checks.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Groups the nine per-service entries; each field is independent and may be null, so callers
     * should check an entry before reading its values.
     */
    public static class InfoBean {
        /**
         * MIC_URL : {"goldPrice":0,"serviceType":"麥位URL","validityDay":0}
         * PROFILE : {"goldPrice":0,"serviceType":"私聊","validityDay":0}
         * GUARD_ONE : {"goldPrice":0,"serviceType":"一級守護","validityDay":0}
         * GUARD_TWO : {"goldPrice":0,"serviceType":"二級守護","validityDay":0}
         * GUARD_THREE : {"goldPrice":0,"serviceType":"三級守護","validityDay":0}
         * PLANE : {"goldPrice":0,"serviceType":"進場飛機","validityDay":0}
         * BACKGROUND : {"goldPrice":0,"serviceType":"房間背景圖","validityDay":0}
         * MEMBER : {"goldPrice":0,"serviceType":"會員領取","validityDay":0}
         * MIC_NAME : {"goldPrice":0,"serviceType":"麥位名稱","validityDay":0}
         */

        private MEMBERBean MIC_URL;
        /**
         * PROFILEBean, GUARD_ONEBean, GUARD_TWOBean, GUARD_THREEBean and BACKGROUNDBean are
         * distinct types even though their fields match, so one cannot be assigned to another's
         * field without copying values across.
         */
        private PROFILEBean PROFILE;
        private GUARD_ONEBean GUARD_ONE;
        private GUARD_TWOBean GUARD_TWO;
        private GUARD_THREEBean GUARD_THREE;
        /**
         * PLANE, like MIC_URL, MEMBER and MIC_NAME, uses MEMBERBean, so one MEMBERBean instance
         * may be set into several of these fields, and then a change through one shows in all.
         */
        private MEMBERBean PLANE;
        private BACKGROUNDBean BACKGROUND;
        private MEMBERBean MEMBER;
        private MEMBERBean MIC_NAME;

        /**
         * Returns the field as stored; it is null when no entry was set.
         */
        public MEMBERBean getMIC_URL() {
            return MIC_URL;
        }

        public void setMIC_URL(MEMBERBean MIC_URL) {
            this.MIC_URL = MIC_URL;
        }

        public PROFILEBean getPROFILE() {
            return PROFILE;
        }

        public void setPROFILE(PROFILEBean PROFILE) {
            this.PROFILE = PROFILE;
        }

        public GUARD_ONEBean getGUARD_ONE() {
            return GUARD_ONE;
        }

        public void setGUARD_ONE(GUARD_ONEBean GUARD_ONE) {
            this.GUARD_ONE = GUARD_ONE;
        }

        public GUARD_TWOBean getGUARD_TWO() {
            return GUARD_TWO;
        }

        public void setGUARD_TWO(GUARD_TWOBean GUARD_TWO) {
            this.GUARD_TWO = GUARD_TWO;
        }

        public GUARD_THREEBean getGUARD_THREE() {
            return GUARD_THREE;
        }

        public void setGUARD_THREE(GUARD_THREEBean GUARD_THREE) {
            this.GUARD_THREE = GUARD_THREE;
        }

        public MEMBERBean getPLANE() {
            return PLANE;
        }

        /**
         * Accepts the same MEMBERBean type as setMEMBER, setMIC_URL and setMIC_NAME, so the
         * compiler cannot tell these four fields' entries apart.
         */
        public void setPLANE(MEMBERBean PLANE) {
            this.PLANE = PLANE;
        }

        public BACKGROUNDBean getBACKGROUND() {
            return BACKGROUND;
        }

        public void setBACKGROUND(BACKGROUNDBean BACKGROUND) {
            this.BACKGROUND = BACKGROUND;
        }

        public MEMBERBean getMEMBER() {
            return MEMBER;
        }

        public void setMEMBER(MEMBERBean MEMBER) {
            this.MEMBER = MEMBER;
        }

        public MEMBERBean getMIC_NAME() {
            return MIC_NAME;
        }

        public void setMIC_NAME(MEMBERBean MIC_NAME) {
            this.MIC_NAME = MIC_NAME;
        }

        /**
         * Entry for the PROFILE key; an instance made with new starts with goldPrice and
         * validityDay at 0 and serviceType null.
         */
        public static class PROFILEBean {
            /**
             * goldPrice : 0
             * serviceType : 私聊
             * validityDay : 0
             */

            private int goldPrice;
            /**
             * serviceType is a free label; no method here reads it to pick an entry.
             */
            private String serviceType;
            private int validityDay;

            public int getGoldPrice() {
                return goldPrice;
            }

            public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            /**
             * Returns validityDay as stored; 0 is the default for a PROFILEBean created without
             * data.
             */
            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }
        }

        /**
         * Entry for GUARD_ONE, with the same three fields as PROFILEBean but kept as a separate
         * class.
         */
        public static class GUARD_ONEBean {
            /**
             * goldPrice : 0
             * serviceType : 一級守護
             * validityDay : 0
             */

            private int goldPrice;
            private String serviceType;
            private int validityDay;

            public int getGoldPrice() {
                return goldPrice;
            }

            public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }
        }

        /**
         * Entry for GUARD_TWO, shaped like GUARD_ONEBean; its values are independent of the other
         * guard entries.
         */
        public static class GUARD_TWOBean {
            /**
             * goldPrice : 0
             * serviceType : 二級守護
             * validityDay : 0
             */

            private int goldPrice;
            private String serviceType;
            private int validityDay;

            public int getGoldPrice() {
                return goldPrice;
            }

            public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }
        }

        /**
         * Entry for GUARD_THREE, the third separately typed guard entry; its setters accept any
         * int, negatives included.
         */
        public static class GUARD_THREEBean {
            /**
             * goldPrice : 0
             * serviceType : 三級守護
             * validityDay : 0
             */

            private int goldPrice;
            private String serviceType;
            private int validityDay;

            public int getGoldPrice() {
                return goldPrice;
            }

            public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }
        }

        /**
         * Entry for BACKGROUND; as with the other entries, the setters store values unchecked.
         */
        public static class BACKGROUNDBean {
            /**
             * goldPrice : 0
             * serviceType : 房間背景圖
             * validityDay : 0
             */

            private int goldPrice;
            private String serviceType;
            private int validityDay;

            public int getGoldPrice() {
                return goldPrice;
            }

            public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }
        }

        /**
         * Shared entry type for MEMBER, MIC_URL, PLANE and MIC_NAME; the sample text in its
         * comment describes MEMBER only, and each field holds its own instance unless the same one
         * is set twice.
         */
        public static class MEMBERBean {
            /**
             * goldPrice : 0
             * serviceType : 會員領取
             * validityDay : 0
             */

            private int goldPrice;
            private String serviceType;
            private int validityDay;

            /**
             * Returns the raw int as stored; no conversion or rounding happens here.
             */
            public int getGoldPrice() {
                return goldPrice;
            }

            public void setGoldPrice(int goldPrice) {
                this.goldPrice = goldPrice;
            }

            public String getServiceType() {
                return serviceType;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            /**
             * validityDay is returned as stored; a 0, as in the sample, gets no special treatment
             * from this class.
             */
            public int getValidityDay() {
                return validityDay;
            }

            public void setValidityDay(int validityDay) {
                this.validityDay = validityDay;
            }
        }


    }
}
