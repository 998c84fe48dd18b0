/*
 * Opens a share board for one image with an optional title, text and link. One lazily created
 * service, held in a static field, is shared by all calls. Each share first closes any open board,
 * then registers platform handlers and sets the platform list. It then hands one content object
 * per platform to the service and calls openShare last. The two public entry points differ in
 * where the image comes from and in that only the resource-image path registers the SMS handler.
 */
package com.syvizo.clean.core;

import com.syvizo.clean.R;
import com.syvizo.clean.activity.BasePageActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {
	/**
	 * Created on the first getController call and reused after that. The private methods read this
	 * field directly, so they rely on it having been set.
	 */
	private static UMSocialService socialService = null;

	public static UMSocialService getController() {
		if (socialService == null) {
			socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
			// The SIM check is turned off once, at creation, and stays off for every later share.
			socialService.getConfig().enableSIMCheck(false);
		}
		return socialService;
	}

	private static void registerSsoHandlers(BasePageActivity activity) {
		// Assigning here makes sure the field is set before configurePlatforms and the content
		// setters use it without going through getController.
		socialService = getController();
        try {
            // 添加微信平台
            UMWXHandler wxHandler = new UMWXHandler(activity,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
            wxHandler.addToSocialSDK();

            // 支持微信朋友圈
            UMWXHandler wxCircleHandler = new UMWXHandler(activity,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
            wxCircleHandler.setToCircle(true);
            wxCircleHandler.addToSocialSDK();

            // 添加QQ平台
            UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID",
                    "YOUR_QQ_APP_KEY");
            qqSsoHandler.addToSocialSDK();

            // 添加QZone平台
            QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, "YOUR_QQ_APP_ID",
                    "YOUR_QQ_APP_KEY");
            qZoneSsoHandler.addToSocialSDK();
        }catch (Exception e){
            e.printStackTrace();
        }
	}

	/**
	 * Order matters: handlers and the platform list are set up before any content is assigned, and
	 * openShare runs only after every platform's content is set.
	 */
	private static void shareContent(BasePageActivity activity, UMImage image, String title, String content, String targetUrl) {
		registerSsoHandlers(activity);

		configurePlatforms();

		// 设置微信图文分享
		WeiXinShareContent weixinContent = new WeiXinShareContent();//设置分享内容
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareMedia(image);
		weixinContent.setShareContent(content);
		socialService.setShareMedia(weixinContent);

		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(content);
		circleMedia.setTargetUrl(targetUrl);
		circleMedia.setShareImage(image);
		circleMedia.setShareContent(content);
		socialService.setShareMedia(circleMedia);

		// 设置QQ图文分享
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTitle(title);
		qqShareContent.setTargetUrl(targetUrl);
		qqShareContent.setShareImage(image);
		qqShareContent.setShareContent(content);
		socialService.setShareMedia(qqShareContent);

		// 设置QQ空间分享图文内容
		QZoneShareContent qzone = new QZoneShareContent();
		// For QZone, Tencent Weibo and Sina, the link is appended to the text as well as set as
		// the target URL.
		qzone.setShareContent(content + targetUrl);
		qzone.setTargetUrl(targetUrl);
		qzone.setTitle(title);
		qzone.setShareImage(image);
		socialService.setShareMedia(qzone);

		// 设置腾讯微博分享图文内容
		TencentWbShareContent tencentWb = new TencentWbShareContent();
		tencentWb.setShareContent(content + targetUrl);
		tencentWb.setTitle(title);
		tencentWb.setTargetUrl(targetUrl);
		tencentWb.setShareImage(image);
		socialService.setShareMedia(tencentWb);

		// 设置新浪微博分享图文内容
		SinaShareContent sinaContent = new SinaShareContent(image);
		sinaContent.setTitle(title);
		sinaContent.setShareContent(content + targetUrl);
		sinaContent.setTargetUrl(targetUrl);
		socialService.setShareMedia(sinaContent);

		socialService.openShare(activity, false);
	}


	public static void shareImageFile(BasePageActivity activity,String filePath){
		// Any board already open is closed first so that the new content replaces it.
		if(getController().isOpenShareBoard()){
			getController().dismissShareBoard();
		}

		UMImage image = new UMImage(activity, filePath);
		// File shares send only the image, with an empty title, text and link.
		shareContent(activity , image , "","","");
	}

	public static void shareWithResourceImage(BasePageActivity activity, String title, String content, String targetUrl) {

		if(getController().isOpenShareBoard()){
			getController().dismissShareBoard();
		}

		UMImage image = new UMImage(activity, R.drawable.share_app_icon);
		//添加短信平台
		new SmsHandler().addToSocialSDK();
		shareContent(activity , image , title,content,targetUrl);
	}


	private static void configurePlatforms() {
		socialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE,
				SHARE_MEDIA.TENCENT, SHARE_MEDIA.SMS);
	}

}
