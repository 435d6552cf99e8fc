/*
 * Retrofit declarations of the shop app's HTTP endpoints, covering login, account, order, coupon,
 * promotion, goods, upload and common calls. Each method maps to a path relative to the Retrofit
 * base URL. With @FormUrlEncoded and @FieldMap, the map becomes the form body. With @QueryMap,
 * even on a POST, the map is appended to the URL as query parameters. Most methods return an
 * RxJava Observable of retrofit2's Result wrapper around BaseResult. A network or conversion
 * failure therefore arrives as a Result carrying an error instead of terminating the stream. The
 * two geocoder lookups instead return a plain Call.
 */
package com.obvara.buisness.network;

import com.obvara.buisness.base.BaseResult;
import com.obvara.buisness.bean.result.AcceptOrderDetailResult;
import com.obvara.buisness.bean.result.AloneGoodsDetailResultBean;
import com.obvara.buisness.bean.result.AloneGoodsListResultBean;
import com.obvara.buisness.bean.result.CallAtoBResult;
import com.obvara.buisness.bean.result.CheckVersionResult;
import com.obvara.buisness.bean.result.CommentListResult;
import com.obvara.buisness.bean.result.ContentResult;
import com.obvara.buisness.bean.result.FlowingListResult;
import com.obvara.buisness.bean.result.FlowingResult;
import com.obvara.buisness.bean.result.GetAccountListResult;
import com.obvara.buisness.bean.result.GetAgreementResult;
import com.obvara.buisness.bean.result.GetAuthInfoResult;
import com.obvara.buisness.bean.result.GetBaseInfoResultBean;
import com.obvara.buisness.bean.result.GetCategoryResult;
import com.obvara.buisness.bean.result.GetGoodsListResult;
import com.obvara.buisness.bean.result.GetManageInfoResultBean;
import com.obvara.buisness.bean.result.GetVCodeResult;
import com.obvara.buisness.bean.result.MessagDetailResult;
import com.obvara.buisness.bean.result.MessageListResult;
import com.obvara.buisness.bean.result.NewsDetailResult;
import com.obvara.buisness.bean.result.NewsListResult;
import com.obvara.buisness.bean.result.RefreshMessageCount;
import com.obvara.buisness.bean.result.UpdateInfoResult;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.bean.result.UploadFilesResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.adapter.rxjava.Result;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The generic argument of BaseResult decides what the converter builds from the reply's data part.
 * A raw BaseResult leaves the data untyped, so callers must read it themselves. Some paths are
 * declared twice with different result types: getCategory is parsed as GetCategoryResult or
 * untyped, and getAgreement as GetAgreementResult or ContentResult. Choosing the method chooses
 * the parsed shape. The Observables are cold, so nothing is sent until subscription, and each new
 * subscription sends the request again. uploadfile sends its map in the URL and the file as a
 * multipart part.
 */
public interface DataService {

    /*********************************************************登录模块*********************************************************/
    //登录模块
    @FormUrlEncoded
    @POST("shop/user/login")
    Observable<Result<BaseResult>> login(@FieldMap Map<String, String> methods);

    //注册模块
    @FormUrlEncoded
    @POST("shop/user/register")
    Observable<Result<BaseResult>> register(@FieldMap Map<String, String> methods);

    //重置密码
    @FormUrlEncoded
    @POST("shop/user/findPassword")
    Observable<Result<BaseResult>> findPassword(@FieldMap Map<String,String> methods);

    //获取验证码
    @FormUrlEncoded
    @POST("shop/common/getVcode")
    Observable<Result<BaseResult<GetVCodeResult>>> getVcode(@FieldMap Map<String,String> methods);

    //第三方登录
    @FormUrlEncoded
    @POST("shop/user/thirtLogin")
    Observable<Result<BaseResult>> thirtLogin(@FieldMap Map<String,String> methods);

    //检查验证码
    @GET("shop/user/checkVcode")
    Observable<Result<BaseResult>> checkvcode(@QueryMap Map<String,String> methods);

    //自动登录
    @FormUrlEncoded
    @POST("shop/user/autoLogin")
    Observable<Result<BaseResult>> autoLogin(@FieldMap Map<String,String> methods);



    /*********************************************************用户模块*********************************************************/
    //我的
    @FormUrlEncoded
    @POST("shop/user/myInfo")
    Observable<Result<BaseResult>> myinfo(@FieldMap Map<String,String> methods);

    //实名认证
    @FormUrlEncoded
    @POST("shop/user/identityAuth")
    Observable<Result<BaseResult>> identityAuth(@FieldMap Map<String,String> methods);

    //获取认证信息
    @GET("shop/user/getAuthInfo")
    Observable<Result<BaseResult<GetAuthInfoResult>>> getAuthInfo(@QueryMap Map<String,String> methods);

    //新增账户
    @FormUrlEncoded
    @POST("shop/user/addAccount")
    Observable<Result<BaseResult>> addAccount(@FieldMap Map<String,String> methods);

    //校验密码
    @FormUrlEncoded
    @POST("shop/user/checkPassword")
    Observable<Result<BaseResult>> checkPassword(@FieldMap Map<String,String> methods);

    //删除账户
    @FormUrlEncoded
    @POST("shop/user/delAccount")
    Observable<Result<BaseResult>> delAccount(@FieldMap Map<String,String> methods);

    //获取商家是否已有账户
    @GET("shop/user/getShopUserHasAccount")
    Observable<Result<BaseResult>> getShopUserHasAccount(@QueryMap Map<String,String> methods);

    //账户资金流水
    //账户流水详情
    @GET("shop/user/flowingDetail")
    Observable<Result<BaseResult<FlowingResult>>> flowingDetail(@QueryMap Map<String,String> methods);

    //账户流水列表
    @GET("shop/user/flowingList")
    Observable<Result<BaseResult<FlowingListResult>>> flowingList(@QueryMap Map<String,String> methods);

    //账户列表
    @GET("shop/user/getAccountList")
    Observable<Result<BaseResult<GetAccountListResult>>> getAccountList(@QueryMap Map<String,String> methods);

    //订单信息
    //同意接单
    @FormUrlEncoded
    @POST("shop/order/acceptOrder")
    Observable<Result<BaseResult>> acceptOrder(@FieldMap Map<String,String> methods);

    //接单列表
    @GET("shop/order/acceptList")
    Observable<Result<BaseResult>> getAcceptList(@QueryMap Map<String,String> methods);

    //确认收货
    @GET("shop/order/confirmReceiving")
    Observable<Result<BaseResult>> confirmReceiving(@QueryMap Map<String,String> methods);

    //拒绝接单
    @GET("shop/order/cancelOrder")
    Observable<Result<BaseResult>> cancelOrder(@QueryMap Map<String,String> methods);

    //订单详情
    @GET("shop/order/orderDetail")
    Observable<Result<BaseResult>> orderDetail(@QueryMap Map<String,String> methods);


    //执行中
    @GET("shop/order/ingOrderList")
    Observable<Result<BaseResult>> ingOrderList(@QueryMap Map<String,String> methods);

    //处理订单投诉
    @FormUrlEncoded
    @POST("shop/order/complaintHandle")
    Observable<Result<BaseResult>> complaintHandle(@FieldMap Map<String,String> methods);

    //开通模块
    //开通会员功能
    @POST("shop/user/openShopByType")
    Observable<Result<BaseResult>> openShopByType(@QueryMap Map<String,String> methods);

    //切换版本
    @POST("shop/user/changeShopType")
    Observable<Result<BaseResult>> changeShopType(@QueryMap Map<String,String> methods);

    //接单详情
    @GET("shop/order/acceptOrderDetail")
    Observable<Result<BaseResult<AcceptOrderDetailResult>>> acceptorderdetail(@QueryMap Map<String,String> methods);

    //投诉详情列表
    @GET("shop/order/complaintOrderList")
    Observable<Result<BaseResult<GetGoodsListResult>>> getComplaintOrderList(@QueryMap Map<String,String> methods);

    //已完成
    @GET("shop/order/overOrderList")
    Observable<Result<BaseResult<GetGoodsListResult>>> overOrderList(@QueryMap Map<String,String> methods);

    //查看评论详情
    @GET("shop/order/commentList")
    Observable<Result<BaseResult<CommentListResult>>> commentList(@QueryMap Map<String,String> methods);



    //绑定手机
    @FormUrlEncoded
    @POST("shop/user/bindPhone")
    Observable<Result<BaseResult>> bindPhone(@FieldMap Map<String,String> methods);

    //绑定打印机
    @POST("shop/user/bindPrint")
    Observable<Result<BaseResult>> bindPrint(@QueryMap Map<String,String> methods);


    //修改手机号
    @FormUrlEncoded
    @POST("shop/user/editPhone")
    Observable<Result<BaseResult>> editphone(@FieldMap Map<String,String> methods);

    //保险说明
    @GET("shop/user/insuranceRule")
    Observable<Result<BaseResult>> insuranceRule(@QueryMap Map<String,String> methods);

    //获取保险规则
    @GET("shop/user/getInsuranceRule")
    Observable<Result<BaseResult>> getInsuranceRule(@QueryMap Map<String,String> methods);

    //收藏统计
    @POST("shop/user/favStatistics")
    Observable<Result<BaseResult>> favStatistics(@QueryMap Map<String,String> methods);

    //意见反馈
    @GET("shop/common/feedBack")
    Observable<Result<BaseResult>> feedBack(@QueryMap Map<String,String> methods);

    //设置结算账户
    @FormUrlEncoded
    @POST("shop/user/setSettleAccount")
    Observable<Result<BaseResult>> setSettleAccount(@FieldMap Map<String,String> methods);

    //获取信息数量
    @POST("shop/user/getHasInfoCount")
    Observable<Result<BaseResult>> getHasInfoCount(@QueryMap Map<String,String> methods);

    //刷新消息数量
    @GET("shop/common/refreshMessageCount")
    Observable<Result<BaseResult<RefreshMessageCount>>> refreshMessageCount(@QueryMap Map<String,String> methods);

    //刷新投诉数量
    @GET("shop/order/refreshComplaintCount")
    Observable<Result<BaseResult<RefreshMessageCount>>> refreshComplainCount(@QueryMap Map<String,String> methods);

    //更新基本信息
    @FormUrlEncoded
    @POST("shop/user/updateInfo")
    Observable<Result<BaseResult<UpdateInfoResult>>> updateInfo(@FieldMap Map<String,String> methods);

    @GET("shop/common/getMessageDetail")
    Observable<Result<BaseResult<MessagDetailResult>>> getMessageDetail(@QueryMap Map<String,String> methods);

    /**
     * Same request style as the detail call above, but the reply is parsed into MessageListResult.
     * Any paging or filter values must be supplied by the caller in the map, because none are
     * fixed here. An empty map sends the bare path with no query string. The unread counts come
     * from the separate refreshMessageCount endpoint, not from this list.
     */
    @GET("shop/common/getMessageList")
    Observable<Result<BaseResult<MessageListResult>>> getMessageList(@QueryMap Map<String,String> methods);

    //回复评论
    @GET("shop/order/replayComment")
    Observable<Result<BaseResult>> replayComment(@QueryMap Map<String,String> methods);



    //商家模块
    //发货
    @FormUrlEncoded
    @POST("shop/order/orderSend")
    Observable<Result<BaseResult>> orderSend(@FieldMap Map<String,String> methods);

    //退单
    @POST("shop/order/refundOrder")
    Observable<Result<BaseResult>> refundOrder(@QueryMap Map<String,String> methods);


    //支付保险费
    @GET("shop/user/payInsurance")
    Observable<Result<BaseResult>> payInsurance(@QueryMap Map<String,String> methods);


    //获取协议列表
    @GET("api/user/common/getAgreement")
    Observable<Result<BaseResult<GetAgreementResult>>> getPrivacyAgreement(@QueryMap Map<String, String> methods);


    //资讯列表
    @GET("shop/info/newsList")
    Observable<Result<BaseResult<NewsListResult>>> newsList(@QueryMap Map<String, String> methods);

    //资讯详情
    @GET("shop/info/newsDetail")
    Observable<Result<BaseResult<NewsDetailResult>>> newsDetail(@QueryMap Map<String, String> methods);

    //通用接口
    //消息推送注册
    @FormUrlEncoded
    @POST("api/user/common/registerPush")
    Observable<Result<BaseResult>> registerPush(@FieldMap Map<String, String> methods);
    //文件上传
    @Multipart
    @POST("api/upload/uploadFile")
    Observable<Result<BaseResult<UploadFileResult>>> uploadfile(@QueryMap Map<String, String> methods, @Part MultipartBody.Part file);

    //多文件上传接口
    @Multipart
    @POST("api/upload/uploadManyFile")
    Observable<Result<BaseResult<UploadFilesResult>>> uploadManyFile(@Part List<MultipartBody.Part> filelist);

    //获取用户注册协议
    @GET("api/user/home/getUserRegisterAgreement")
    Observable<Result<BaseResult>> getUserRegisterAgreement();

    //版本检测
    @GET("api/user/common/checkVersion")
    Observable<Result<BaseResult<CheckVersionResult>>> checkVersion(@QueryMap Map<String, String> methods);
    //获取所有城市列表
    @POST("api/user/home/cityList")
    Observable<Result<BaseResult>> cityList();




    @GET("api/user/common/callAtoB")
    Observable<Result<BaseResult<CallAtoBResult>>> callAtoB(@QueryMap Map<String,String> methods);

    //获取位置到经纬度
    @GET("ws/geocoder/v1/")
    Call<Object> locationToLatLng(@Query("location") String location, @Query("key") String key);

    //获取弹出框
    @GET("api/user/home/getPopList")
    Observable<Result<BaseResult>> getPopList(@QueryMap Map<String,String> methods);

    //获取城市位置经纬度
    @GET("ws/geocoder/v1/")
    Call<Object> CityToLatLng(@Query("address") String address, @Query("key") String key);

    //获取协议内容
    @GET("api/user/common/getAgreement")
    Observable<Result<BaseResult<ContentResult>>> getAgreement(@QueryMap Map<String,String> methods);

    //保证金
    //服务保证金规则
    @GET("shop/share/getSettleinRule")
    Observable<Result<BaseResult>> getSettleinRule(@QueryMap Map<String,String> methods);

    //缴纳保证金
    @GET("shop/share/paySettlein")
    Observable<Result<BaseResult>> paySettlein(@QueryMap Map<String,String> methods);




    //优惠券
    //优惠券列表
    @GET("shop/share/couponList")
    Observable<Result<BaseResult>> couponList(@QueryMap Map<String,String> methods);

    //获取优惠券
    @GET("shop/share/getCouponByCode")
    Observable<Result<BaseResult>> getCouponByCode(@QueryMap Map<String,String> methods);

    //使用优惠券
    @GET("shop/share/useCoupon")
    Observable<Result<BaseResult>> useCoupon(@QueryMap Map<String,String> methods);

    //分享优惠券
    @GET("shop/share/addCoupon")
    Observable<Result<BaseResult>> addCoupon(@QueryMap Map<String,String> methods);

    //删除分享优惠券
    @GET("shop/share/delShareCoupon")
    Observable<Result<BaseResult>> delShareCoupon(@QueryMap Map<String,String> methods);

    //上架分享优惠券
    @GET("shop/share/shelfShareCoupon")
    Observable<Result<BaseResult>> shelfShareCoupon(@QueryMap Map<String,String> methods);

    //分享优惠券详情
    @GET("shop/share/shareCouponInfo")
    Observable<Result<BaseResult>> shareCouponInfo(@QueryMap Map<String,String> methods);

    //编辑分享优惠券
    @GET("shop/share/editCoupon")
    Observable<Result<BaseResult>> editCoupon(@QueryMap Map<String,String> methods);

    //分享规则设置
    @GET("shop/share/shareRule")
    Observable<Result<BaseResult>> shareRule(@QueryMap Map<String,String> methods);


    //查看客户投诉列表
    @GET("shop/share/couponComplaintList")
    Observable<Result<BaseResult>> couponComplaintList(@QueryMap Map<String,String> methods);

    //查看客户投诉详情/处理
    @GET("shop/share/complaintHandle")
    Observable<Result<BaseResult>> couponComplaintHandle(@QueryMap Map<String,String> methods);

    //查看优惠券统计页面
    @GET("shop/share/couponStatDetailPage")
    Observable<Result<BaseResult>> couponStatDetailPage(@QueryMap Map<String,String> methods);





    //获取基本资料
    @GET("shop/manage/getBaseInfo")
    Observable<Result<BaseResult<GetBaseInfoResultBean>>> getBaseInfo(@QueryMap Map<String,String> methods);

    //更新基础信息
    @FormUrlEncoded
    @POST("shop/manage/updateBaseInfo")
    Observable<Result<BaseResult>> updateBaseInfo(@FieldMap Map<String,String> methods);



    //推广活动！
    //推广计划列表
    @GET("shop/promotion/promotionList")
    Observable<Result<BaseResult>> promotionList(@QueryMap Map<String,String> methods);

    //推广计划详情
    @GET("shop/promotion/listPromotionRecord")
    Observable<Result<BaseResult>> listPromotionRecord(@QueryMap Map<String,String> methods);

    //申请计划
    @POST("shop/promotion/applyPromotion")
    Observable<Result<BaseResult>> applyPromotion(@QueryMap Map<String,String> methods);

    //删除推广
    @POST("shop/promotion/deletePromotionRecord")
    Observable<Result<BaseResult>> deletePromotionRecord(@QueryMap Map<String,String> methods);

    //取消计划
    @POST("shop/promotion/cancelPromotion")
    Observable<Result<BaseResult>> cancelPromotion(@QueryMap Map<String,String> methods);

    //获取活动中的推广
    @GET("shop/promotion/getPromotion")
    Observable<Result<BaseResult>> getPromotion(@QueryMap Map<String,String> methods);

    //活动中推广详情
    @GET("shop/promotion/detailPromotionRecord2")
    Observable<Result<BaseResult>> detailPromotionRecord2(@QueryMap Map<String,String> methods);

    //活动结束推广详情
    @GET("shop/promotion/detailPromotionRecord")
    Observable<Result<BaseResult>> detailPromotionRecord(@QueryMap Map<String,String> methods);

    //删除推广结束公告列表
    @POST("shop/promotion/deletePromotion")
    Observable<Result<BaseResult>> deletePromotion(@QueryMap Map<String,String> methods);

    //编辑推广
    @POST("shop/promotion/editPromotion")
    Observable<Result<BaseResult>> editPromotion(@QueryMap Map<String,String> methods);


    //商品/服务管理
    //商品/服务管理-分组
    //编辑分组
    @POST("shop/goods/editGoodsGroupByShop")
    Observable<Result<BaseResult>> editGoodsGroupByShop(@QueryMap Map<String,String> methods);

    //添加分组
    @POST("shop/goods/addGoodsGroupByShop")
    Observable<Result<BaseResult>> addGoodsGroupByShop(@QueryMap Map<String,String> methods);

    //所有分组获取
    @GET("shop/goods/goodsGroupManage")
    Observable<Result<BaseResult>> goodsGroupManage(@QueryMap Map<String,String> methods);

    //删除组
    @GET("shop/goods/delGroupGoodsByShop")
    Observable<Result<BaseResult>> delGroupGoodsByShop(@QueryMap Map<String,String> methods);


    //商品/服务管理-普通商品
    //普通商品列表
    @GET("shop/goods/goodsInfo")
    Observable<Result<BaseResult>> goodsGroupInfo(@QueryMap Map<String,String> methods);

    //上架该商品
    @GET("shop/goods/shelfGoodsInfo")
    Observable<Result<BaseResult>> shelfGoodsInfo(@QueryMap Map<String,String> methods);

    //设置配送费
    @GET("shop/goods/setGoodsFreight")
    Observable<Result<BaseResult>> setGoodsFreight(@QueryMap Map<String,String> methods);




    //商品/服务管理-预售
    //预售列表
    @GET("shop/goods/presaleGoodsManage")
    Observable<Result<BaseResult>> preSaleGoodsManage(@QueryMap Map<String,String> methods);

    //删除预售
    @GET("shop/goods/delPresaleGoodsByShop")
    Observable<Result<BaseResult>> delPreSaleGoodsByShop(@QueryMap Map<String,String> methods);

    //预售详情
    @GET("shop/goods/presaleGoodsInfo")
    Observable<Result<BaseResult>> preSaleGoodsInfo(@QueryMap Map<String,String> methods);

    //预售商品上架下架
    @GET("shop/goods/shelfPresale")
    Observable<Result<BaseResult>> shelfPreSale(@QueryMap Map<String,String> methods);

    //添加预售
    @POST("shop/goods/addPresaleGoodsByShop")
    Observable<Result<BaseResult>> addPreSaleGoodsByShop(@QueryMap Map<String,String> methods);

    //编辑预售商品
    @POST("shop/goods/editPresaleGoodsByShop")
    Observable<Result<BaseResult>> editPreSaleGoodsByShop(@QueryMap Map<String,String> methods);



    //商品/服务管理-秒杀
    //秒杀活动规则
    @GET("shop/goods/seckillRule")
    Observable<Result<BaseResult>> secKillRule(@QueryMap Map<String,String> methods);

    //秒杀列表
    @GET("shop/goods/seckillGoodsManage")
    Observable<Result<BaseResult>> secKillGoodsManage(@QueryMap Map<String,String> methods);

    //删除秒杀
    @GET("shop/goods/delSeckillGoodsByShop")
    Observable<Result<BaseResult>> delSecKillGoodsByShop(@QueryMap Map<String,String> methods);

    //秒杀详情
    @GET("shop/goods/seckillGoodsInfo")
    Observable<Result<BaseResult>> secKillGoodsInfo(@QueryMap Map<String,String> methods);


    //秒杀上架、下架
    @GET("shop/goods/shelfSeckill")
    Observable<Result<BaseResult>> shelfSecKill(@QueryMap Map<String,String> methods);

    //增加秒杀分组
    @POST("shop/goods/addSeckillGoodsGroupByShop")
    Observable<Result<BaseResult>> addSecKillGoodsGroupByShop(@QueryMap Map<String,String> methods);

    //编辑秒杀分组
    @POST("shop/goods/editSeckillGoodsGroupByShop")
    Observable<Result<BaseResult>> editSecKillGoodsGroupByShop(@QueryMap Map<String,String> methods);

    //增加秒杀
    @POST("shop/goods/addSeckillGoodsByShop")
    Observable<Result<BaseResult>> addSecKillGoodsByShop(@QueryMap Map<String,String> methods);

    //编辑秒杀商品
    @POST("shop/goods/editSeckillGoodsByShop")
    Observable<Result<BaseResult>> editSecKillGoodsByShop(@QueryMap Map<String,String> methods);

    //获取管理页的规格设置列表和选项
    @GET("shop/manage/getManageInfo")
    Observable<Result<BaseResult<GetManageInfoResultBean>>> getManageInfo(@QueryMap Map<String,String> methods);

    //单规格的设置列表
    @GET("shop/manage/aloneGoodsList")
    Observable<Result<BaseResult<AloneGoodsListResultBean>>> aloneGoodsList(@QueryMap Map<String,String> methods);

    //添加单规格新属性
    @FormUrlEncoded
    @POST("shop/manage/addAloneGoods")
    Observable<Result<BaseResult>> addAloneGoods(@FieldMap Map<String,String> methods);

    //添加或删除商品（的规格表）
    @FormUrlEncoded
    @POST("shop/manage/addOrDelGoods")
    Observable<Result<BaseResult>> addOrDelGoods(@FieldMap Map<String,String> methods);

    //修改单规格状态
    @FormUrlEncoded
    @POST("shop/manage/changeAloneState")
    Observable<Result<BaseResult>> changeAloneState(@FieldMap Map<String,String> methods);

    //获取某一级的所有分类
    @GET("shop/manage/getCategory")
    Observable<Result<BaseResult<GetCategoryResult>>> getAllCategory(@QueryMap Map<String,String> methods);

    //获取分类列表
    @GET("shop/manage/getCategory")
    Observable<Result<BaseResult>> getCategory(@QueryMap Map<String,String> methods);

    //获取所有可以查询到的商品
    @GET("shop/manage/getGoodsList")
    Observable<Result<BaseResult>> getGoodsList(@QueryMap Map<String,String> methods);

    //反馈商品价格
    @GET("shop/manage/feedbackGoodsPrice")
    Observable<Result<BaseResult>> feedbackGoodsPrice(@QueryMap Map<String,String> methods);

    //获取管理页的单规格的详情
    @GET("shop/manage/aloneGoodsDetail")
    Observable<Result<BaseResult<AloneGoodsDetailResultBean>>> aloneGoodsDetail(@QueryMap Map<String,String> methods);

    //删除单规格商品
    @POST("shop/manage/delAloneState")
    Observable<Result<BaseResult<AloneGoodsDetailResultBean>>> delAloneState(@QueryMap Map<String,String> methods);

    //编辑并提交商品属性规格
    @FormUrlEncoded
    @POST("shop/manage/updateManageInfo")
    Observable<Result<BaseResult>> updateManageInfo(@FieldMap Map<String,String> methods);

    //图片库
    @GET("shop/goods/picWarehouse")
    Observable<Result<BaseResult>> picWarehouse(@QueryMap Map<String,String> methods);
}
