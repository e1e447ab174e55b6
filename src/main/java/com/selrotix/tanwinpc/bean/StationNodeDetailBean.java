/*
 * Describes one station as a tree of mutable beans: the top level holds a name, two int values and
 * a NodeInfoEntity, which in turn holds five stage entities and two public int fields. Each stage
 * entity repeats capacity, info, a finish flag and image fields, but the types of list and imgList
 * differ from stage to stage, so code reading one stage cannot reuse another's shape. Every field
 * starts at null, false or 0, and the setters store values as given without copying or checks.
 */
package com.selrotix.tanwinpc.bean;

import java.util.List;

public class StationNodeDetailBean {

    /**
     * Unlike the other fields this one has no private modifier, so classes in the same package can
     * read and write it directly as well as through the accessors.
     */
    String stationName;
    /**
     * Stays null until setNodeInfo is called; getNodeInfo then returns the same object, so changes
     * made to it are seen by every holder of this bean.
     */
    private NodeInfoEntity nodeInfo;
    /**
     * Any int is accepted, and 0 is the value when never set, so callers cannot tell unset from an
     * explicit 0.
     */
    private int type;
    /**
     * Held as an int rather than a boolean, so callers must agree on which values mean yes; 0 is
     * the default.
     */
    private int canScore;//是否能评价

    public int getCanScore() {
        return canScore;
    }

    public void setCanScore(int canScore) {
        this.canScore = canScore;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setNodeInfo(NodeInfoEntity nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NodeInfoEntity getNodeInfo() {
        return nodeInfo;
    }

    public int getType() {
        return type;
    }

    /**
     * Groups the five stage entities; any of them may be null independently, so each getter's
     * result needs its own null check before use.
     */
    public static class NodeInfoEntity {

        private CreditEntity credit;
        private BuildEntity build;
        private DeliveryEntity delivery;
        private OngridEntity ongrid;
        private DesignEntity design;
        //电站标识（电子合同数据）
        public int contractSts;
        /**
         * Public like contractSts, so both can be changed without the setters; 0 until assigned.
         */
        public int projectId;

        /**
         * Returns the public field as is; direct writes to contractSts bypass setContractSts, so
         * both paths must be treated as equivalent.
         */
        public int getContractSts() {
            return contractSts;
        }

        public void setContractSts(int contractSts) {
            this.contractSts = contractSts;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setCredit(CreditEntity credit) {
            this.credit = credit;
        }

        public void setBuild(BuildEntity build) {
            this.build = build;
        }

        public void setDelivery(DeliveryEntity delivery) {
            this.delivery = delivery;
        }

        public void setOngrid(OngridEntity ongrid) {
            this.ongrid = ongrid;
        }

        public void setDesign(DesignEntity design) {
            this.design = design;
        }

        public CreditEntity getCredit() {
            return credit;
        }

        public BuildEntity getBuild() {
            return build;
        }

        public DeliveryEntity getDelivery() {
            return delivery;
        }

        public OngridEntity getOngrid() {
            return ongrid;
        }

        public DesignEntity getDesign() {
            return design;
        }

        /**
         * Stage entity whose list holds nested ListEntity items while imgList is a single String,
         * unlike BuildEntity where the reverse holds.
         */
        public static class CreditEntity {

            private String capacity;
            private String info;
            private boolean finish;
            private String img;
            private String imgList;
            /**
             * Null until setList; the getter hands back the stored list itself, so callers that
             * add or remove items change this bean.
             */
            private List<ListEntity> list;

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setList(List<ListEntity> list) {
                this.list = list;
            }

            public void setFinish(boolean finish) {
                this.finish = finish;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImgList(String imgList) {
                this.imgList = imgList;
            }

            public String getCapacity() {
                return capacity;
            }

            public String getInfo() {
                return info;
            }

            public List<ListEntity> getList() {
                return list;
            }

            public boolean isFinish() {
                return finish;
            }

            public String getImg() {
                return img;
            }

            public String getImgList() {
                return imgList;
            }

           /**
            * Nested type specific to CreditEntity; it is a different class from
            * DeliveryEntity.ListEntity and RecommendInfoBean.ListEntity despite having the same
            * info and finish fields, so instances cannot be passed between them.
            */
           public static class ListEntity{
               private String info;
               private boolean finish;

               public void setInfo(String info) {
                   this.info = info;
               }

               public void setFinish(boolean finish) {
                   this.finish = finish;
               }

               public String getInfo() {
                   return info;
               }

               public boolean isFinish() {
                   return finish;
               }
           }
        }

        /**
         * Here list is a plain String and imgList is a List of Strings, the opposite of
         * CreditEntity and DeliveryEntity.
         */
        public static class BuildEntity {

            private String capacity;
            private String info;
            private String list;
            private boolean finish;
            private String img;
            /**
             * The getter returns this same list object, so edits by a caller show up here; it is
             * null until setImgList.
             */
            private List<String> imgList;

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setList(String list) {
                this.list = list;
            }

            public void setFinish(boolean finish) {
                this.finish = finish;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

            public String getCapacity() {
                return capacity;
            }

            public String getInfo() {
                return info;
            }

            public String getList() {
                return list;
            }

            public boolean isFinish() {
                return finish;
            }

            public String getImg() {
                return img;
            }

            public List<String> getImgList() {
                return imgList;
            }
        }

        /**
         * Same shape as CreditEntity, with a list of its own nested ListEntity and a String
         * imgList, but declared separately, so the two are not assignable to each other.
         */
        public static class DeliveryEntity {

            private boolean finish;
            private String capacity;
            private String img;
            private String info;
            private String imgList;
            private List<ListEntity> list;

            public void setFinish(boolean finish) {
                this.finish = finish;
            }

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setList(List<ListEntity> list) {
                this.list = list;
            }

            public void setImgList(String imgList) {
                this.imgList = imgList;
            }

            public boolean isFinish() {
                return finish;
            }

            public String getCapacity() {
                return capacity;
            }

            public String getImg() {
                return img;
            }

            public String getInfo() {
                return info;
            }

            public List<ListEntity> getList() {
                return list;
            }

            public String getImgList() {
                return imgList;
            }
            /**
             * Second copy of the info and finish pair, scoped to DeliveryEntity; finish defaults
             * to false and info to null.
             */
            public static class ListEntity{
                private String info;
                private boolean finish;

                public void setInfo(String info) {
                    this.info = info;
                }

                public void setFinish(boolean finish) {
                    this.finish = finish;
                }

                public String getInfo() {
                    return info;
                }

                public boolean isFinish() {
                    return finish;
                }
            }
        }

        /**
         * Both list and imgList are plain Strings here, so this stage has no nested item type,
         * unlike CreditEntity and DeliveryEntity.
         */
        public static class OngridEntity {

            private String capacity;
            private boolean finish;
            private String img;
            private String imgList;
            private String info;
            private String list;

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public void setFinish(boolean finish) {
                this.finish = finish;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImgList(String imgList) {
                this.imgList = imgList;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setList(String list) {
                this.list = list;
            }

            public String getCapacity() {
                return capacity;
            }

            public boolean isFinish() {
                return finish;
            }

            public String getImg() {
                return img;
            }

            public String getImgList() {
                return imgList;
            }

            public String getInfo() {
                return info;
            }

            public String getList() {
                return list;
            }
        }

        /**
         * Field for field identical in type to OngridEntity but a separate class, so an
         * OngridEntity cannot be used where a DesignEntity is expected.
         */
        public static class DesignEntity {

            private String capacity;
            /**
             * False until set; every stage has its own finish flag, and nothing here derives one
             * from another or from the nested items.
             */
            private boolean finish;
            private String img;
            private String imgList;
            private String info;
            private String list;

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public void setFinish(boolean finish) {
                this.finish = finish;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImgList(String imgList) {
                this.imgList = imgList;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setList(String list) {
                this.list = list;
            }

            public String getCapacity() {
                return capacity;
            }

            public boolean isFinish() {
                return finish;
            }

            public String getImg() {
                return img;
            }

            public String getImgList() {
                return imgList;
            }

            public String getInfo() {
                return info;
            }

            public String getList() {
                return list;
            }
        }
    }
}
