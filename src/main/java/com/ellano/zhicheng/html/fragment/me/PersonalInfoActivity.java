/*
 * Shows the stored user's avatar and nickname, lets the user change either one through ApiService,
 * and signs the user out. initData loads UserInfo from PreferencesUtils into the shared userInfo
 * field, and every later handler reads and changes that one object. A successful edit copies the
 * server's value into userInfo, saves it again and sends a "person_info_change" broadcast. An
 * avatar change is a chain of activity results: request 150 or 151 leads to startCropActivity, and
 * its result (152) is written to FileUtils.AvatarPath and uploaded. Sign-out, by button or after a
 * login-related nickname failure, clears the login flag, saves it and broadcasts "login_action".
 */
package com.ellano.zhicheng.html.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellano.zhicheng.html.FinanceApplication;
import com.ellano.zhicheng.html.R;
import com.ellano.zhicheng.html.core.base.BaseSwipeBackActivity;
import com.ellano.zhicheng.html.core.tools.DialogHelper;
import com.ellano.zhicheng.html.core.tools.FileUtils;
import com.ellano.zhicheng.html.core.tools.ImageLoader;
import com.ellano.zhicheng.html.core.tools.PreferencesUtils;
import com.ellano.zhicheng.html.core.tools.ToastUtils;
import com.ellano.zhicheng.html.core.view.dialog.InputBoxDialog;
import com.ellano.zhicheng.html.net.ApiService;
import com.ellano.zhicheng.html.net.OnRequestListener;
import com.ellano.zhicheng.html.net.bean.AvatarInfo;
import com.ellano.zhicheng.html.net.bean.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PersonalInfoActivity extends BaseSwipeBackActivity {

    @BindView(R.id.info_icon_iv)
    CircleImageView mIconIv;
    @BindView(R.id.info_nickname_tv)
    TextView mNickNameTv;

    @BindView(R.id.tv_back)
    TextView mBackTv;

    /**
     * Loaded in initData and shared by every handler below; each edit changes this object and then
     * saves the whole object through PreferencesUtils.
     */
    private UserInfo userInfo;
    /**
     * Created on the first nickname click and reused after that, so its submit listener is
     * registered only once.
     */
    private InputBoxDialog inputBoxDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    @Override
    protected void initView() {
        mBackTv.setText("个人信息");
    }

    @Override
    protected void initData() {
        //获取本地保存的参数
        userInfo = PreferencesUtils.getUserInfo(FinanceApplication.getContext());
        //判断参数在否为空，不为空就显示昵称和头像
        if (userInfo != null) {
            ImageLoader.loadCircleImg(this, userInfo.getInfo().getAvatar(), mIconIv, R.mipmap.img_zhicheng_default);
            mNickNameTv.setText(userInfo.getInfo().getNickname());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so backing out of the picker, camera or
        // cropper leaves the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //图库
                case 150:
                    try {
                        // The picked image's Uri comes from the result Intent; any exception here,
                        // including a null Intent, is printed and the crop step is skipped.
                        Uri imgUri = data.getData();
                        startCropActivity(imgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //拍照
                case 151:
                    // No Uri is read from the result; the image is expected in the file at
                    // FileUtils.AvatarPath, which saveCroppedAvatar later overwrites with the
                    // cropped bitmap.
                    Uri imgUri = Uri.fromFile(new File(FileUtils.AvatarPath));
                    startCropActivity(imgUri);
                    break;
                case 152:
                    // A null Intent carries no crop data, so the method returns without touching
                    // the avatar.
                    if (data == null) {
                        return;
                    } else {
                        saveCroppedAvatar(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.info_icon_llyt, R.id.info_nickname_llyt, R.id.tv_back, R.id.info_login_out_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            //点击更换头像
            case R.id.info_icon_llyt:
                // Passes 151 and 150 as the request codes that come back to onActivityResult.
                DialogHelper.changeHeaderDialog(this, 151, 150);
                break;
            //点击修改昵称
            case R.id.info_nickname_llyt:
                if (inputBoxDialog == null) {
                    inputBoxDialog = new InputBoxDialog(this, "修改昵称", "请输入昵称");
                    inputBoxDialog.setSubmitClick(new InputBoxDialog.ISubmitOnClick() {
                        @Override
                        public void onClik(String value) {
                            // Matching the current nickname skips the request; for example, stored
                            // "Ann" and input "Ann" only show a toast and keep the dialog open.
                            if (userInfo.getInfo().getNickname().equals(value)) {
                                ToastUtils.showToast("请输入不同的昵称");
                                return;
                            }
                            // Authenticates with the token and user id held in the stored
                            // userInfo.
                            ApiService.User_User_InfoEditNickName(userInfo.getInfo().getToken(), userInfo.getInfo().getUser_id(), value, new OnRequestListener() {
                                @Override
                                public void onResponse(Object data) {
                                    handleNicknameChange((UserInfo) data);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // Only messages containing one of these three phrases trigger
                                    // sign-out; any other failure is silent and the dialog stays
                                    // open.
                                    if (msg.contains("登录") || msg.contains("登陆") || msg.contains("login again")) {
                                        ToastUtils.showToast("在另一台设备登录，请重新登录");
                                        userInfo.setLogin(false);
                                        PreferencesUtils.putUserInfo(FinanceApplication.getContext(), userInfo);
                                        sendBroadcast(new Intent().setAction("login_action"));
                                        // Unlike the sign-out button, this path also opens
                                        // LoginActivity before finishing.
                                        startActivity(new Intent(PersonalInfoActivity.this, LoginActivity.class));
                                        finish();
                                    }
                                }
                            });
                        }

                        private void handleNicknameChange(UserInfo data) {
                            // Only code 0 counts as success; on any other code the dialog stays
                            // open so the user can try again.
                            if (data != null && data.getCode() == 0) {
                                inputBoxDialog.dismiss();
                                // Takes the nickname from the server response, not the typed
                                // value, so local state matches what the server returned.
                                userInfo.getInfo().setNickname(data.getInfo().getNickname());
                                PreferencesUtils.putUserInfo(FinanceApplication.getContext(), userInfo);
                                ToastUtils.showToast(data.getMsg());
                                mNickNameTv.setText(data.getInfo().getNickname());
                                // Receivers get the new name under the "nickname" extra; the
                                // avatar path uses the same action with an "avatar" extra.
                                sendBroadcast(new Intent().putExtra("nickname", userInfo.getInfo().getNickname()).setAction("person_info_change"));
                            }
                        }
                    });
                    inputBoxDialog.show();
                } else {
                    inputBoxDialog.show();
                }
                break;
            //点击退出登录
            case R.id.info_login_out_btn:
                // Only the login flag is cleared; the rest of userInfo stays saved in preferences.
                userInfo.setLogin(false);
                PreferencesUtils.putUserInfo(FinanceApplication.getContext(), userInfo);
                //发送广播通知退出登录
                sendBroadcast(new Intent().setAction("login_action"));
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public void startCropActivity(Uri uri) {
        // The extras below are passed to whatever app handles the "com.android.camera.action.CROP"
        // action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 40);
        intent.putExtra("outputY", 40);
        // Asks the cropper to return the bitmap itself in the result extras under "data", which
        // saveCroppedAvatar reads.
        intent.putExtra("return-data", true);
        // The result comes back to onActivityResult as request 152.
        startActivityForResult(intent, 152);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void saveCroppedAvatar(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // The bitmap is shown in mIconIv before the upload, so the new image appears whatever
            // the server later answers.
            Bitmap photo = extras.getParcelable("data");
            mIconIv.setImageBitmap(photo);
            // Writes to the same FileUtils.AvatarPath that request 151 reads, replacing whatever
            // file was there.
            File file = new File(FileUtils.AvatarPath);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // PNG is lossless, so the quality value of 100 does not change the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            try {
                // Flushing and closing happen before the upload call, so the file is complete when
                // it is sent.
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Uploads the file at FileUtils.AvatarPath, the same path the cropped bitmap is
            // written to above.
            ApiService.User_User_InfoEditAvatar(userInfo.getInfo().getToken(), userInfo.getInfo().getUser_id(), file,
                    new OnRequestListener() {
                        @Override
                        public void onResponse(Object data) {
                            handleAvatarChange((AvatarInfo) data);
                        }

                        @Override
                        public void onFailure(String msg) {
                        }

                        private void handleAvatarChange(AvatarInfo data) {
                            if (data != null) {
                                // The success toast depends on code 0, but the avatar URL is saved
                                // and broadcast whenever the response carries a non-empty one.
                                if (data.getCode() == 0)
                                    ToastUtils.showToast("修改成功");
                                if (data.getInfo() != null && !TextUtils.isEmpty(data.getInfo().getAvatar())) {
                                    userInfo.getInfo().setAvatar(data.getInfo().getAvatar());
                                    PreferencesUtils.putUserInfo(FinanceApplication.getContext(), userInfo);
                                    sendBroadcast(new Intent().putExtra("avatar", userInfo.getInfo().getAvatar()).setAction("person_info_change"));
                                }
                            }
                        }
                    });

        }
    }
}
