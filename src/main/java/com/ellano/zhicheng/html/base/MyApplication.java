/*
 * Application-wide setup run once per process: it records the instance for global access, handles
 * push notification clicks, configures the shared image loader and creates the public storage
 * folder. getInstance and getPublicFilePath return null until onCreate has run.
 */
package com.ellano.zhicheng.html.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.ellano.zhicheng.html.activity.HomeActivity;

import java.io.File;
import java.util.Map;

@SuppressLint("NewApi")
public class MyApplication extends Application {

	static MyApplication myApplication = null;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("MyApplication", "onCreate");
		// Assigned before initUmeng, which passes this static field to PushAgent.getInstance.
		myApplication = this;
		initUmeng();
		initImageLoader(this);
		initPublicPath();
	}

	public static MyApplication getInstance() {
		return myApplication;
	}

	private void initPublicPath() {
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "ellano");
		// Builds <external storage>/ellano/zhizheng. getPublicFilePath returns null until this has
		// run.
		if (!file.exists()) {
			file.mkdirs();
		}
		publicFile = new File(file.getAbsolutePath() + File.separator
				+ "zhizheng");
		if(!publicFile.exists()){
			publicFile.mkdirs();
		}
	}
	private void initImageLoader(Context context) {
		// Three loader threads, newest requests served first, 5 s connect and 30 s read timeouts,
		// a 2 MB (2,097,152 byte) memory cache, and a disc cache capped at 50 MB and 100 files
		// named by the MD5 of the image address.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPoolSize(3)
		.threadPriority(3)
		.denyCacheImageMultipleSizesInMemory()
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.discCacheFileCount(100)
		.writeDebugLogs() // Remove for release app
		.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
		.memoryCache(new UsingFreqLimitedMemoryCache(2*1024 * 1024)) 
		.memoryCacheSize(2 * 1024 * 1024) 
		.discCacheSize(50 * 1024 * 1024) 
		.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	private File publicFile ;
	public String getPublicFilePath(){
		if(publicFile==null){
			return null;
		}
		return publicFile.getAbsolutePath();
	}

	private void initUmeng() {
		PushAgent mPushAgent = PushAgent.getInstance(myApplication);
		// A custom-action notification click launches HomeActivity with the message's url extra; a
		// message with no extras or an empty url gets only the default handling.
		UmengNotificationClickHandler showBuilder = new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				super.dealWithCustomAction(context, msg);
				Map<String, String> param = msg.extra;
				if (param != null) {
					String url = param.get("url");
					if (!TextUtils.isEmpty(url)) {
						HomeActivity.launch(context, url, "ACTION_HOME_LOADURL");
					}
				}
				
			}
		};
		mPushAgent.setNotificationClickHandler(showBuilder);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.e("onLowMemory", "onLowMemory");
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		Log.e("onTrimMemory", "onTrimMemory");
	}
	

}
