/*
 * Declares the shop backend's HTTP endpoints for Retrofit, which generates the implementation:
 * each call becomes a POST to the given path, resolved against the base URL set where the Retrofit
 * client is built. Almost every method sends a TreeMap of strings as a form-encoded body, so
 * parameters go out sorted by key; foeget takes a general Map and uploadPic sends multipart parts.
 * Each method returns an RxJava Observable that emits the response body as the declared wrapper,
 * which carries code and msg beside data; the request is made on subscription, not when the method
 * is called.
 */
package com.ralmelia.http;

import com.ralmelia.bean.BasejifenResult;
import com.ralmelia.bean.BrandDetailbean;
import com.ralmelia.bean.BrandList2bean;
import com.ralmelia.bean.Browsebean;
import com.ralmelia.bean.Cartbean;
import com.ralmelia.bean.Catwalkbean;
import com.ralmelia.bean.Collectionsbean;
import com.ralmelia.bean.Couponsbean;
import com.ralmelia.bean.Equitiesbean;
import com.ralmelia.bean.Fansbean;
import com.ralmelia.bean.H5bean;
import com.ralmelia.bean.InListbean;
import com.ralmelia.bean.Msagebean;
import com.ralmelia.bean.OrderLvbean;
import com.ralmelia.bean.OwnOrderbean;
import com.ralmelia.bean.Pictoriabean;
import com.ralmelia.bean.ProductDetailbean;
import com.ralmelia.bean.RefundListbean;
import com.ralmelia.bean.RefundTypebean;
import com.ralmelia.bean.Scorebean;
import com.ralmelia.bean.Screenbean;
import com.ralmelia.bean.Skubean;
import com.ralmelia.bean.TagBrandbean;
import com.ralmelia.bean.Typebean;
import com.ralmelia.bean.Userinfobean;
import com.ralmelia.bean.addressbean;
import com.ralmelia.bean.bannerbean;
import com.ralmelia.bean.brand2bean;
import com.ralmelia.bean.bulkDetailListbean;
import com.ralmelia.bean.commentsbean;
import com.ralmelia.bean.evaluationViewListbean;
import com.ralmelia.bean.homeinfobean;
import com.ralmelia.bean.logisticsListbean;
import com.ralmelia.bean.orderChildbean;
import com.ralmelia.bean.orderDetailTitlebean;
import com.ralmelia.bean.paybean;
import com.ralmelia.bean.pjiabean;
import com.ralmelia.bean.productViewListbean;
import com.ralmelia.bean.qiandaobean;
import com.ralmelia.bean.recommendbean;
import com.ralmelia.bean.refundbean;
import com.ralmelia.bean.settlementbean;
import com.ralmelia.bean.versionbean;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * 请求的业务层接口
 */

public interface ApiService {


    @FormUrlEncoded
    @POST("api/app_user/register")
    Observable<BaseResult<Userinfobean>> reg(@FieldMap TreeMap<String, String> map);

    /**
     * login, reg, getMy, wxLogin and connect all decode into BaseResult<Userinfobean>, so the
     * account object from any of them can go through one handler.
     */
    @FormUrlEncoded
    @POST("api/app_user/login")
    Observable<BaseResult<Userinfobean>> login(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_user/getInfo")
    Observable<BaseResult<Userinfobean>> getMy(@FieldMap TreeMap<String, String> map);

    /**
     * The count arrives as a String in data, so it must be parsed before arithmetic; a non-numeric
     * or null data fails at that parse, not in this call.
     */
    @FormUrlEncoded
    @POST("api/app_cart/getCartNum")
    Observable<BaseResult<String>> getCartNum(@FieldMap TreeMap<String, String> map);

    /**
     * The cart of user_id by brand in data; recommended products in data1.
     */
    @FormUrlEncoded
    @POST("api/app_cart/getCartList")
    Observable<BasecarResult<Cartbean>> getCartList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_cart/modify")
    Observable<BaseResult<String>> modify(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_cart/remove")
    Observable<BaseResult<String>> removeshopcar(@FieldMap TreeMap<String, String> map);

    /**
     * Decodes into settlementbean, the same type settlement2 gets from buyNow, so the cart path
     * and the buyNow path fill one model with address, logistics options, coupons and score.
     */
    @FormUrlEncoded
    @POST("api/app_order/settlement")
    Observable<BaseResult<settlementbean>> settlement(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_order/buyNow")
    Observable<BaseResult<settlementbean>> settlement2(@FieldMap TreeMap<String, String> map);

    /**
     * Posts to app_order/add; BaseResult declares order_id beside data, so an id sent at the top
     * level of the reply is read without a separate wrapper.
     */
    @FormUrlEncoded
    @POST("api/app_order/add")
    Observable<BaseResult<String>> settlementadd(@FieldMap TreeMap<String, String> map);

    /**
     * Raw BaseResult leaves T unbound, so data is whatever the converter produces for an Object
     * field; for remove, insertadder and editadder only code, msg and order_id are typed.
     */
    @FormUrlEncoded
    @POST("api/app_address/remove")
    Observable<BaseResult> remove(@FieldMap TreeMap<String, String> map);

    /**
     * Base2Result gives a list in data plus data1, total and pageCount; most list endpoints below
     * share this wrapper, so those fields are read the same way for each.
     */
    @FormUrlEncoded
    @POST("api/app_address/getList")
    Observable<Base2Result<addressbean>> getadderList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_text/getTextList")
    Observable<BaseResult<H5bean>> gethtml(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_address/insert")
    Observable<BaseResult> insertadder(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_address/edit")
    Observable<BaseResult> editadder(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_banner/getInfo")
    Observable<BaseResult<bannerbean>> getbannerInfo(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_brand/getCatwalkList")
    Observable<Base2Result<Catwalkbean>> getCatwalkList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_brand/getBrandList")
    Observable<Base2Result<brand2bean>> getBrandList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_brand/getTagBrandList")
    Observable<Base2Result<TagBrandbean>> getTagBrandList(@FieldMap TreeMap<String, String> map);

    /**
     * Posts to the same path as getPictorialList but decodes through BasehuabaoResult with
     * BrandList2bean items, so one endpoint's reply is read by two wrapper types depending on
     * which method is called.
     */
    @FormUrlEncoded
    @POST("api/app_pictorial/getPictorialList")
    Observable<BasehuabaoResult<BrandList2bean>> getTagBrandList2(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_brand/getBrandDetail")
    Observable<BaseResult<BrandDetailbean>> getBrandDetail(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_product/getHomeList")
    Observable<Base2Result<productViewListbean>> getHomeList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_product/getBrandProductList")
    Observable<Base2Result<productViewListbean>> getBrandProductList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_product/getGenreList")
    Observable<Base2Result<productViewListbean>> getGenreList(@FieldMap TreeMap<String, String> map);

    /**
     * Same path, wrapper and item type as getBrandProductList, so for the same map the two send
     * the same request and yield the same result.
     */
    @FormUrlEncoded
    @POST("api/app_product/getBrandProductList")
    Observable<Base2Result<productViewListbean>> getBrandProductList2(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_product/getTagList")
    Observable<Base2Result<productViewListbean>> getTagList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_product/getProductDetail")
    Observable<BaseResult<ProductDetailbean>> getProductDetail(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_product/getListByRecommend")
    Observable<Base2Result<productViewListbean>> getListByRecommend(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_invite/getInList")
    Observable<InListResult<InListbean>> getInList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_care/careOrNo")
    Observable<BaseResult> careOrNo(@FieldMap TreeMap<String, String> map);

    /**
     * Same path and return type as careOrNo, so the two send identical requests for the same map;
     * careOrNo3 posts to the app_collections module instead.
     */
    @FormUrlEncoded
    @POST("api/app_care/careOrNo")
    Observable<BaseResult> careOrNo2(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_collections/careOrNo")
    Observable<BaseResult> careOrNo3(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_care/getFansList")
    Observable<BasefansResult<Fansbean>> getFansList(@FieldMap TreeMap<String, String> map);

    /**
     * The only form call taking Map<String, Object>: each value goes through Retrofit's string
     * converter, or toString() when none matches, so an Integer 13 is sent as 13. Key order
     * follows the map passed in rather than sorted order; findPwd posts to app_user/forgot with a
     * TreeMap instead.
     */
    @FormUrlEncoded
    @POST("api/forget")
    Observable<BaseResult> foeget(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/app_search/selectRecommend")
    Observable<Base2Result<productViewListbean>> getselectRecommend(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_history/getHistoryList")
    Observable<Base2Result<recommendbean>> getHistoryList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_search/getSearchList")
    Observable<Base2Result<recommendbean>> getSearchList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_history/removeHistory")
    Observable<BaseResult> removeHistory(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_search/selectSearch")
    Observable<Base2Result<productViewListbean>> selectSearch(@FieldMap TreeMap<String, String> map);

    /**
     * Same path and wrapper as selectSearch, but list items are decoded as BrandList2bean rather
     * than productViewListbean, so the method chosen, not the URL, fixes how the reply is read.
     */
    @FormUrlEncoded
    @POST("api/app_search/selectSearch")
    Observable<Base2Result<BrandList2bean>> selectSearch2(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_comments/getCommentsList")
    Observable<Base2Result<commentsbean>> getCommentsList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_comments/add")
    Observable<BaseResult> addhuabao(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_user/updateInfo")
    Observable<BaseResult> updateInfo(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/my_coupons/addMyCoupons")
    Observable<BaseResult> addMyCoupons(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_bulk/getBulkList")
    Observable<Base2Result<bulkDetailListbean>> getBulkList(@FieldMap TreeMap<String, String> map);

    /**
     * getBulkSkuList and getSkuList both return Skubean lists in Base2Result and differ only in
     * path, so one SKU model serves both.
     */
    @FormUrlEncoded
    @POST("api/app_sku/getBulkSkuList")
    Observable<Base2Result<Skubean>> getBulkSkuList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_sku/getSkuList")
    Observable<Base2Result<Skubean>> getSkuList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_opinion/insert")
    Observable<BaseResult> insert(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_cart/addCart")
    Observable<BaseResult> addCart(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_type/getScreenList")
    Observable<Base2Result<Screenbean>> getScreenList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_type/getTypeList")
    Observable<Base2Result<Typebean>> getTypeList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_collections/getCollectionsList")
    Observable<Base2Result<Collectionsbean>> getCareList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_care/brandStick")
    Observable<BaseResult> brandStick(@FieldMap TreeMap<String, String> map);

    /**
     * Items are logisticsListbean, the type settlementbean holds in logisticsList, so options
     * fetched here and those embedded in a settlement reply share one model.
     */
    @FormUrlEncoded
    @POST("api/app_logistics/getFreightById")
    Observable<Base2Result<logisticsListbean>> getFreightById(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_coupons/getCouponsList")
    Observable<Base2Result<Couponsbean>> getCouponsList(@FieldMap TreeMap<String, String> map);

    /**
     * BasejifenResult comes from the bean package, while the other wrappers used here live in
     * com.ralmelia.http.
     */
    @FormUrlEncoded
    @POST("api/app_score/getScoreList")
    Observable<BasejifenResult<Scorebean>> getScoreList(@FieldMap TreeMap<String, String> map);

    /**
     * Items share Couponsbean with getCouponsList and with settlementbean's myCouponsList.
     */
    @FormUrlEncoded
    @POST("api/my_coupons/getMyCouponsList")
    Observable<Base2Result<Couponsbean>> getMyCouponsList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_order/getOrderList")
    Observable<Base2Result<OrderLvbean>> getOrderList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_evaluation/getEvaProductList")
    Observable<Base2Result<pjiabean>> getEvaProductList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_info/getList")
    Observable<Base2Result<Msagebean>> getList(@FieldMap TreeMap<String, String> map);

    /**
     * Unlike getList above, app_sign/getList returns one qiandaobean in data rather than a list;
     * insert2 posts to the same app_sign module.
     */
    @FormUrlEncoded
    @POST("api/app_sign/getList")
    Observable<BaseResult<qiandaobean>> getList2(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_sign/insert")
    Observable<BaseResult> insert2(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_pictorial/getPictorialList")
    Observable<Base2Result<Pictoriabean>> getPictorialList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_pictorial/getMyList")
    Observable<Base2Result<Pictoriabean>> getMyList(@FieldMap TreeMap<String, String> map);

    /**
     * Multipart rather than form-encoded: each map key becomes a part's form-data name and its
     * RequestBody is sent unchanged with its own media type, such as image/jpeg for a photo. A
     * null value omits that part, while a null key or null map fails the request; the reply is
     * read into picinfobean with String data.
     */
    @Multipart
    @POST("api/app_pic/upload")
    Observable<picinfobean<String>> uploadPic(@PartMap() Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("api/app_pictorial/submit")
    Observable<BaseResult> submit(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_pictorial/getMyGoodList")
    Observable<Base2Result<Pictoriabean>> getMyGoodList(@FieldMap TreeMap<String, String> map);

    /**
     * Returns one Pictoriabean, the same type the pictorial list calls return per item, so a list
     * entry and its detail share a model.
     */
    @FormUrlEncoded
    @POST("api/app_pictorial/getPictorialInfo")
    Observable<BaseResult<Pictoriabean>> getPictorialInfo(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_pictorial/removePictorial")
    Observable<BaseResult> removePictorial(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_order/getOwnOrderList")
    Observable<Base2Result<OwnOrderbean>> getOwnOrderList(@FieldMap TreeMap<String, String> map);

    /**
     * Returns one OrderLvbean, the item type of getOrderList, so an order row and its detail
     * decode into the same class.
     */
    @FormUrlEncoded
    @POST("api/app_order/getOrderDetail")
    Observable<BaseResult<OrderLvbean>> getOrderDetail(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_refund/getRefundProduct")
    Observable<Base2Result<orderDetailTitlebean>> getRefundProduct(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_refund/refund")
    Observable<BaseResult> refund(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_refund/getRefundList")
    Observable<Base2Result<RefundListbean>> getRefundList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_refund/getRefundDetail")
    Observable<BaseResult<refundbean>> getRefundDetail(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_refund_type/getRefundTypeList")
    Observable<Base2Result<RefundTypebean>> getRefundTypeList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_order/pay")
    Observable<BaseResult<paybean>> pay(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_order/confirmOrder")
    Observable<BaseResult> confirmOrder(@FieldMap TreeMap<String, String> map);

    /**
     * Evaluations post to app_evaluation/add here, while submit posts to app_pictorial/submit;
     * both read a raw BaseResult.
     */
    @FormUrlEncoded
    @POST("api/app_evaluation/add")
    Observable<BaseResult> submit2(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_order/getLogistics")
    Observable<Base2Result<orderChildbean>> getLogistics(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_order/cancelOrder")
    Observable<BaseResult> cancelOrder(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/home/getInfo")
    Observable<BaseResult<homeinfobean>> getInfo(@FieldMap TreeMap<String, String> map);

    /**
     * BaseevlResult holds the list in data and a single String in data1, while getInfoevaluation
     * below reads one evaluationViewListbean through BaseResult.
     */
    @FormUrlEncoded
    @POST("api/app_evaluation/getList")
    Observable<BaseevlResult<evaluationViewListbean>> getListvaluation(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_evaluation/getInfo")
    Observable<BaseResult<evaluationViewListbean>> getInfoevaluation(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_equities/getEquitiesList")
    Observable<BasevipResult<Equitiesbean>> getEquitiesList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_user/wxLogin")
    Observable<BaseResult<Userinfobean>> wxLogin(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_user/connect")
    Observable<BaseResult<Userinfobean>> connect(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_catwalk/getMyCatwalkList")
    Observable<Base2Result<Couponsbean>> getMyCatwalkList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_user/forgot")
    Observable<BaseResult> findPwd(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_give_good/good")
    Observable<BaseResult> good(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_user/getCode")
    Observable<BaseResult> mobileCode(@FieldMap TreeMap<String, String> map);

    /**
     * getBrowseDateList and getBrowseList both yield Browsebean lists from app_browse and differ
     * only in path; removeAll posts to the same module.
     */
    @FormUrlEncoded
    @POST("api/app_browse/getBrowseDateList")
    Observable<Base2Result<Browsebean>> getBrowseDateList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_browse/getBrowseList")
    Observable<Base2Result<Browsebean>> getBrowseList(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_browse/removeAll")
    Observable<BaseResult> removeAll(@FieldMap TreeMap<String, String> map);

    @FormUrlEncoded
    @POST("api/app_version/getInfo")
    Observable<BaseResult<versionbean>> app_version(@FieldMap TreeMap<String, String> map);
}
