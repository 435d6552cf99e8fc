/*
 * Holds one page of the image-list response as parsed by Gson: a more-pages flag and the list of
 * images. Each image carries a data id, a picture id and a URL from the server, plus a check flag
 * that the picking screen sets to mark the chosen image.
 */
package com.obvara.buisness.ui.shop_manager.pick_img;

import java.util.List;

public class PickImgBean {

    /**
     * PickImgActivity treats 0 as "no further pages" and turns off load-more.
     */
    private int havemore;
    private List<PicListBean> picList;

    public int getHavemore() {
        return havemore;
    }

    public void setHavemore(int havemore) {
        this.havemore = havemore;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    public static class PicListBean {

        private int dataid;
        private int picid;
        private String picurl;
        /**
         * Selection state; PickImgActivity keeps at most one entry true.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getDataid() {
            return dataid;
        }

        public void setDataid(int dataid) {
            this.dataid = dataid;
        }

        public int getPicid() {
            return picid;
        }

        public void setPicid(int picid) {
            this.picid = picid;
        }


    }
}
