/*
 * Declares the Retrofit HTTP API the app calls for login and password flows, messages, patient
 * lists and filters, profile data, delegation (entrust) requests and follow-up and prescription
 * records. Each method maps to one relative endpoint and returns a Call; nothing is sent until the
 * caller executes or enqueues it. @Path values are substituted into the URL, @Query values are
 * appended to it, @Field values form the body only on @FormUrlEncoded methods, and @Body passes a
 * prepared RequestBody as it is. Paging is carried in request headers rather than query
 * parameters, with header names and value types that vary per endpoint.
 */
package com.brinetra.doctors.modules.network;

import com.brinetra.doctors.database.beans.Cancellation;
import com.brinetra.doctors.database.beans.Doctor;
import com.brinetra.doctors.modules.doctor.bean.QueryJobsBean;
import com.brinetra.doctors.modules.doctor.bean.QueryTitlesBean;
import com.brinetra.doctors.modules.followup.glw.bean.DoBean;
import com.brinetra.doctors.modules.followup.glw.bean.FirstEntrust;
import com.brinetra.doctors.modules.followup.glw.bean.Glw1Bean;
import com.brinetra.doctors.modules.followup.glw.bean.GlwMedicineListBean;
import com.brinetra.doctors.modules.followup.glw.glwFollowup.bean.GlwMedicineDetailsBean;
import com.brinetra.doctors.modules.message.bean.AdDomain;
import com.brinetra.doctors.modules.message.bean.ChangeDoctorBean;
import com.brinetra.doctors.modules.message.bean.DoctorEntrustDetailsBean;
import com.brinetra.doctors.modules.message.bean.MessageBean;
import com.brinetra.doctors.modules.message.bean.ReceipeBean;
import com.brinetra.doctors.modules.myinfor.bean.CodeInfo;
import com.brinetra.doctors.modules.myinfor.bean.CommonProblemBean;
import com.brinetra.doctors.modules.myinfor.bean.ContactUsBean;
import com.brinetra.doctors.modules.myinfor.bean.FollowHistoryBean;
import com.brinetra.doctors.modules.myinfor.bean.MyPatienBean;
import com.brinetra.doctors.modules.myinfor.bean.PatientMedicalDetailBean;
import com.brinetra.doctors.modules.myinfor.bean.ProjectBean;
import com.brinetra.doctors.modules.myinfor.bean.RulesStatisticsBean;
import com.brinetra.doctors.modules.myinfor.bean.UserNumber;
import com.brinetra.doctors.modules.myinfor.bean.cfBean;
import com.brinetra.doctors.utils.VersionUpdateBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RESTService {

    /**
     * mobile, password and imei go in a form-encoded POST body, and the response is parsed into a
     * Doctor by the converter the Retrofit instance was built with.
     */
    @FormUrlEncoded
    @POST("users/docLogin")
    Call<Doctor> login(@Field("mobile") String mobile,
                       @Field("password") String password, @Field("imei") String imei);

    //用户取消
    @GET("users/mockDeleteUser")
    Call<Cancellation> cancellation(@Query("tele") String mobile);

    //获取验证码
    @FormUrlEncoded
    @POST("users/sendCode")
    Call<CodeInfo> getCode(@Field("phoneNumber") String iphone);

    //登录后修改密码
    @FormUrlEncoded
    @POST("users/changePw/{id}")
    Call<Doctor> getChangePassword(@Path("id") String id,
                                   @Field("password") String Password,
                                   @Field("newPassword") String newPassword);

    //忘记密码
    @FormUrlEncoded
    @POST("users/resetPassword")
    Call<Object> doctorForgetPW(@Field("mobile") String iphone,
                                @Field("password") String password,
                                @Field("verifyCode") String verifyCode,
                                @Query("type") String type);

// ------------ 消息模块 --------------

    //获取消息
    @GET("messages")
    Call<MessageBean> getMessage(@Header("skip") int skip,
                                 @Header("take") int take,
                                 @Query("level") String level,
                                 @Query("sendType") String sendType,
                                 @Query("keywords") String keyword);

    //确认消息
    @POST("confirmMessage/{id}")
    Call<Object> confirmMessage(@Path("id") String id);

    //标记消息已读
    @POST("readMessage/{id}")
    Call<Object> readMessage(@Path("id") String id);


    //更换医生
    @GET("displace/cpapChangeApply/changeDoctorDetail/{id}")
    Call<ChangeDoctorBean> getChangeDoctorDetail(@Path("id") String id);

    //提交更换申请
    @POST("displace/CpapChangeApply/{id}")
    Call<Object> getChangeDoctorSubmit(@Path("id") String id, @Body RequestBody json);


    //获取患者列表
    @GET("cpapDoctor/getPatients/{id}")
    Call<List<MyPatienBean>> getMyPatientByDoctor(@Path("id") String doctorId, @Header("pageno") int pageno,
                                                  @Header("pagenum") int pagenum);

    //获取患者详情
    @GET("patdoc/cpapPatient/getPatientMedicalDetail/{id}")
    Call<PatientMedicalDetailBean> getPatientMedicalDetail(@Path("id") String patientId);

    //获取按姓名搜索
    @GET("cpapDoctor/getPatientByName/{id}")
    Call<List<MyPatienBean>> getPatientByName(@Path("id") String docid, @Header("pageno") int pageno,
                                              @Header("pagenum") int pagenum, @Query("name") String keyword);

    //获取搜索或是筛选的患者列表
    @GET("cpapDoctor/getPatientsByType/{id}")
    Call<List<MyPatienBean>> getPatientsByType(@Path("id") String doctorId,
                                               @Header("pageno") int pageno,
                                               @Header("pagenum") int pagenum,
                                               @Query("status") String status);

    //改变患者是否要面访
    @FormUrlEncoded
    @POST("patdoc/cpapDoctor/changeFaceStatus")
    Call<MyPatienBean> changeFaceStatus(@Field("patientId") String patientId, @Field("isneedface") String status);

    //获取随访历史
    @FormUrlEncoded
    @POST("patdoc/cpapDoctor/getFollowHistory")
    Call<List<FollowHistoryBean>> getFollowHistory(@Field("patientId") String doctorId,
                                                   @Header("pageNo") int pageno,
                                                   @Header("pageNum") String pageNum);

    //设置视频是否功能存在
    @FormUrlEncoded
    @POST("patdoc/cpapDoctor/changeHasVideoStatus")
    Call<Object> changeHasVideoStatus(@Field("patientId") String patientId, @Field("hasVideo") String status);

    //设置一键面访
    @FormUrlEncoded
    @POST("patdoc/cpapDoctor/changeAllFaceStatus")
    Call<Object> changeAllFaceStatus(@Field("doctorId") String doctorId, @Field("isneedface") String status);


    //获取未读随访信息的数量
    @GET("follow/cpapFollowup/doctorCount/{id}")
    Call<UserNumber> getDoctorUserNumber(@Path("id") String doctorId);


    //获取个人信息更改所需信息
    //职称
    @GET("doctor/queryJobsWEB")
    Call<QueryTitlesBean> getQueryTitlesList();

    //职务
    @GET("doctor/queryTitlesWEB")
    Call<QueryJobsBean> getDoctorQueryJobsList();

    //提交个人信息更改
    @FormUrlEncoded
    @POST("doctor/cpapDoctor/updateDocById/{id}")
    Call<Object> updateDocById(@Path("id") String docId, @Field("titleId") String titleId,
                               @Field("jobId") String jobId, @Field("photo") String headpic,
                               @Field("remark") String remark);

    //随访规则统计
    @GET("doctor/cpapDoctor/breakCount/{id}")
    Call<RulesStatisticsBean> getBreakList(@Path("id") String doctorId,
                                           @Header("pageno") int pageNo, @Header("pageNum") String pageNum);

    //获取常见问题
    @GET("patdoc/cpapFaq/2")
    Call<CommonProblemBean> problem(@Header("pageno") int pageno);

    //获取联系我们
    @GET("patdoc/ourinfo")
    Call<ContactUsBean> ourInfo();

    //获取project
    @GET("cpapProject/getProjects")
    Call<List<ProjectBean>> getProjects();

    //获取广告
    @GET("cpapBanner/banner")
    Call<AdDomain> cpapBanner(@Query("type") int iphone, @Query("projectId") String projectId);

    //获取版本信息
    @GET("base/cpapVersion/getVersion")
    Call<VersionUpdateBean> getVersionUpdate(@Query("type") String verionUrl,
                                             @Query("client") String client);
// -------- 随访模块 -----------

    //新建委托
    @FormUrlEncoded
    @POST("doctor/cpapDoctorEntrust/doctorBeEntrustedStatus")
    Call<FirstEntrust> firstEntrust(@Field("doctorId") String docId);

    //委托详情
    @GET("doctor/cpapDoctor/getDoctorEntrust/{id}")
    Call<DoctorEntrustDetailsBean> getDoctorEntrust(@Path("id") String doctorId);

    //委托点击同意患者
    @FormUrlEncoded
    @POST("doctor/CpapDoctorEntrust/{id}")
    Call<Object> CpapDoctorEntrust(@Path("id") String entrustId, @Field("status") String status);


    //特殊项目
    //获取信息总数并判断是否面访
    @GET("follow/cpapFollowCheck/doc/{id}")
    Call<Glw1Bean> cpapFollowCheck(@Path("id") String followId, @Query("isMsg") String isMsg);

    //特殊项目对吸入剂的调整
    //获取信息总数并判断是否面访
    @GET("follow/cpapFollowCheck/doc/{id}")
    Call<Glw1Bean> cpapFollowChecktype(@Path("id") String followId, @Query("type") String type, @Query("isMsg") String isMsg);

    //获取患者用药列表
    @GET("follow/cpapProjectDose/projectListIdDose/{id}")
    Call<List<DoBean>> cpapProjectDose(@Path("id") String followId);

    //确认处方
    @PUT("projectOffice/cpapDispense/confirmRecipe/{id}")
    Call<Object> confirmRecipe(@Path("id") String pharmacyId);

    //获取药物列表
    @GET("follow/cpapRecipe/list/{id}")
    Call<List<GlwMedicineListBean>> getCpapRecipe(@Path("id") String followId,
                                                  @Header("pageNo") int pageNo,
                                                  @Header("pageNun") String pageNun);


    //生成随访记录
    @GET("follow/cpapFollowCheck/doc/{type}")
    Call<GlwMedicineDetailsBean> getFollowListDetails(@Path("type") String followId);


    //随访数据存入药物列表
    @GET("follow/cpapFollowCheck/docs/{type}")
    Call<List<GlwMedicineListBean>> getMedicineList(@Path("type") String followId,
                                                    @Header("pageNo") int pageNo,
                                                    @Header("pageNun") String pageNun);

    //点击一条药物详情
    @GET("follow/ccpapFollowCheck/doc/:id")
    Call<GlwMedicineDetailsBean> getMedicineListDetails(@Header("id") String followId);

    //查看处方
    @GET("follow/cpapRecipe/dispenseIdList/{id}")
    Call<List<cfBean>> dispenseIdList(@Path("id") String dispenseId);


    //二维码记录
    @GET("projectOffice/cpapDispense/onConfirmDose/{id}")
    Call<ReceipeBean> getDispenseByRecipeId(@Path("id") String dispenseId);

    //提交服药随访记录
    @POST("follow/cpapFollowCheck/submit/{id}")
    Call<Object> followSubmit(@Body RequestBody json, @Path("id") String type);
}
