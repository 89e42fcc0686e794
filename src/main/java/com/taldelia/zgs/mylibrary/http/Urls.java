/*
 * Holds the server base address and the fixed endpoint paths the app calls. baseUrl starts empty
 * and is set either by httpServiceLoad, which picks the scheme from AppConfig.debug, or directly
 * by initBaseUrl. Whichever of the two runs last wins, so one of them has to run before anything
 * reads baseUrl. Each path constant is a final string beginning with a slash, the same form as the
 * path argument that MobileApi's helpers hand to Retrofit through @Url.
 */
package com.taldelia.zgs.mylibrary.http;

import com.taldelia.zgs.mylibrary.AppConfig;

/**
 * description：服务器接口配置
 */

public class Urls {

    /**
     * Public and mutable: it stays empty until httpServiceLoad or initBaseUrl assigns it, and any
     * code may reassign it later, so readers see whatever the most recent call stored.
     */
    public static String baseUrl = "";
    /**
     * Picks the base address from the debug flag: debug builds get plain http and others get
     * https, both on the same host and port. Calling this after initBaseUrl discards the custom
     * address.
     */
    public static void httpServiceLoad() {
        if(AppConfig.debug){
            baseUrl = "http://app.server.example:10086";
        }else{
            baseUrl =  "https://app.server.example:10086";
        }
    }
    /**
     * Stores the string exactly as given, including null or a value without a scheme, since
     * nothing is checked here. A later httpServiceLoad call replaces it again.
     */
    public static void initBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * 上传图片
     */
    public static final String UPADA_IMG = "/user/upload/one";


    /**
     * 发送验证码
     */
    public static final String GET_SMS = "/api/sms";


    /**
     * These paths start with a slash, so resolving one against a base URL that has its own path
     * keeps only that base's scheme, host and port. For example, a base ending in /v1/ plus
     * /api/supply gives host/api/supply, not host/v1/api/supply.
     */
    public static final String GET_INDEX = "/api/supply";


    /**
     * 找回密码
     */
    public static final String FIND_PASSWD = "/api/passport_find_password";


    /**
     * app详情
     */
    public static final String APP_DETAILS = "/api/apply_detail";


    /**
     * 注册
     */
    public static final String REGIST = "/api/passport_signup";


    /**
     * 登录
     */
    public static final String LOGIN = "/api/passport_login";


    /**
     * 退出登录
     */
    public static final String EXIT_LOGIN = "/user/public/logout";


    /**
     * 搜索页面获取热门关键字
     */
    public static final String APP_SEARCH_HISTORY = "/api/app_search_list";


    /**
     * 提交搜索的关键字
     */
    public static final String APP_SEARCH = "/api/app_search";


    /**
     * 删除搜索历史
     */
    public static final String DELETE = "/api/app_view_delete";


    /**
     * 修改密码
     */
    public static final String MODIFICATION = "/user/public/passwordModify";


    /**
     * 获取个人信息
     */
    public static final String USER_INFO = "/user/loan/loanInfo";


    /**
     * 获取支持银行列表
     */
    public static final String GET_BANK = "/plugins/bank/allowBanks";


    /**
     * 绑定银行卡
     **/
    public static final String BAND_BANK = "/user/authentication/bindBank";


    /**
     * 确认绑定银行卡
     **/
    public static final String AFFIRM_BAND_BANK = "/user/authentication/bindBankConfirm";


    /**
     * 获取下载接口
     **/
    public static final String APPLY_DOWNLOAD = "/api/apply_download";


    /**
     * 获取积分下载列表
     **/
    public static final String DOWNLOAD_LIST = "/api/apply_download_list";


    /**
     * 获取认证能力
     **/
    public static final String GET_AUT = "/api/access";


    /**
     * 获取app评论列表
     **/
    public static final String APP_COMMENT = "/api/app_comment";


    /**
     * 用户回复app评论
     **/
    public static final String APP_COMMENT_REPLY = "/api/app_comment_reply";


    /**
     * 采集userface用到下面的url
     */
    public static final String USER_FACE = "/api/user_face";


    /**
     * 采集userface用到下面的url
     */
    public static final String COHESION = "/cloud/cohesion";


    /**
     * 采集userface时调的接口
     */
    public static final String COLLECT_REQ_MNO = "/cloud/cohesion/collect_req_mno";


    /**
     * 解除绑定银行卡
     */
    public static final String RELIEVE_BAND_BANK = "/user/authentication/unBindBank";


    /**
     * 白骑士login调用
     */
    public static final String BAIQISHI = "/cloud/baiqishi";


    /**
     * 借款列表
     */
    public static final String LOANLIST = "/user/loan/loanList";


    /**
     * 普通借款界面
     */
    public static final String LOANMONEY = "/user/loan/loanMoney";


    /**
     * 加急借款界面
     */
    public static final String INCREASEQUOTA = "/user/Info/increaseQuota";


    /**
     * 获取实名信息接口
     */
    public static final String REALNAMEINFO = "/user/info/realNameInfo";


    /**
     * 设置实名认证信息接口
     */
    public static final String AUTHENTICATION = "/user/authentication/auth_real_name";


    public static final String INCREASEINFO = "/user/info/increaseInfo";



    /**
     * 获取紧急联系人信息接口
     */
    public static final String EMERGENCYINFO = "/user/info/emergencyInfo";


    /**
     * 绑定紧急联系人信息接口
     */
    public static final String EMERGENCY = "/user/info/emergency";


    /**
     * 获取用户银行卡信息
     */
    public static final String USER_BACK_INFO = "/user/info/bank";


    public static final String SOCIAL = "/user/info/social";


    /**
     * 获取关系列表
     */
    public static final String SOCIALINFO = "/user/info/socialInfo";


    /**
     * 保存手机采集的数据
     */
    public static final String DATAUPDATING = "/user/baiqishi/dataUpdating";


    /**
     * 获取工作 信息
     */
    public static final String GET_JOB_INFO = "/user/info/jobInfo";


    /**
     * 绑定工作信息
     */
    public static final String SUBMIT_JOB_INFO = "/user/info/job";


    /**
     * 获取贷款进度
     */
    public static final String LOANPROGRESS = "/user/loan/loanProgress";


    /**
     * 获取贷款详情
     */
    public static final String LOANBYID = "/user/loan/loanById";


    /**
     * 获取还款信息
     */
    public static final String REPAYINFO = "/user/loan/repayInfo";


    /**
     * 获取查询还款进度
     */
    public static final String REPAYPROGRESS = "/user/loan/repayProgress";


    /**
     * 借款展期
     */
    public static final String REPAY = "/user/loan/repay";


    /**
     * 确认展期
     */
    public static final String REPAYCONFIRM = "/user/loan/repayConfirm";


    /**
     * 获取认证状态
     */
    public static final String AUTHENTICATION_STATUS = "/user/Info/authentication";


    /**
     * 获取借款条件
     */
    public static final String VERIFYSTATUS = "/user/info/verifyStatus";


    /**
     * 芝麻分认证
     */
    public static final String ZHIMA = "/user/anthencation/zhima";


    /**
     * 感恩页面接口
     */
    public static final String INNERMSG = "/user/info/innerMsg";


    /**
     * 获取分享二维码
     */
    public static final String QRCODE = "/user/invite/qrCode";


    /**
     * 获取邀请码
     */
    public static final String INVITE = "/user/invite";


    /**
     * 获取奖励明细
     */
    public static final String INVITELIST = "/user/invite/inviteList";


    /**
     * 提现
     */
    public static final String WITHDRAW = "/user/invite/withdraw";


    /**
     * 提现列表
     */
    public static final String WITHDRAWLIST = "/user/invite/withdrawList";


    /**
     * 贷款得预览
     */
    public static final String SHOWLOANFEE = "/user/loan/showLoanFee";

}
