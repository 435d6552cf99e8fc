/*
 * Carries a shop's identity application: shop id, token, shop name, opening period, coordinates,
 * address, picture resource ids for the license, permits and both sides of the ID card, and the
 * certificate number. Values are stored as given. Which fields are required is set out only in the
 * notes above, and no method here enforces it.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class IdentityAuthParam extends BaseParam {
//【店铺ID 首次申请店铺ID为0，后续更新则不为0】shopid: number,//(必填)
//【登录凭证】token: string, //(必填)
//【店铺名称】shopname: string, //(必填)
//【开店时长 非法定（用户自选）】openday: string, //(选填)
//
//【当前经度】longitude: number, //(选填)
//【当前纬度】latitude: number, //(选填)
//【地点】address: string,  //(必填)
//
//【营业执照图片资源ID】license_pic: string, //(必填)
//【经营许可证（非必填）】zz_pic: string, //(选填)
//【卫生许可证（非必填）】health_pic: string, //(选填)
//【身份证图片正面资源ID】idcard_pic_front: string, //(必填)
//
//【身份证图片背面资源ID】idcard_pic_back: string, //(必填)
//【证件号码】certificateNo: string //(不选填)
    private int shopid;
    private String token;
    private String shopname;
    private String openday;
    /**
     * Boxed Double, so an omitted coordinate stays null rather than 0.0, which would be a real
     * point on the map.
     */
    private Double longitude;
    private Double latitude;
    private String address;
    /**
     * The picture fields hold resource ids as Strings, not image data.
     */
    private String license_pic;
    private String zz_pic;
    private String health_pic;
    private String idcard_pic_front;
    private String idcard_pic_back;
    /**
     * Stored as given, with no check on length or format here.
     */
    private String certificateNo;

    public String getZz_pic() {
        return zz_pic;
    }

    public void setZz_pic(String zz_pic) {
        this.zz_pic = zz_pic;
    }

    /**
     * shopid is a primitive, so skipping this call leaves it at 0, which the notes above treat as
     * a first application.
     */
    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public int getShopid() {
        return shopid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getOpenday() {
        return openday;
    }

    public void setOpenday(String openday) {
        this.openday = openday;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLicense_pic() {
        return license_pic;
    }

    public void setLicense_pic(String license_pic) {
        this.license_pic = license_pic;
    }

    public String getHealth_pic() {
        return health_pic;
    }

    public void setHealth_pic(String health_pic) {
        this.health_pic = health_pic;
    }

    public String getIdcard_pic_front() {
        return idcard_pic_front;
    }

    public void setIdcard_pic_front(String idcard_pic_front) {
        this.idcard_pic_front = idcard_pic_front;
    }

    public String getIdcard_pic_back() {
        return idcard_pic_back;
    }

    public void setIdcard_pic_back(String idcard_pic_back) {
        this.idcard_pic_back = idcard_pic_back;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }
}
