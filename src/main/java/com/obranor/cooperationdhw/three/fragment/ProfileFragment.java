/*
 * Runs the profile page: it shows the user name, an avatar and the follow, publish and collect
 * counts, and sends each row's click to another activity, a login prompt or a short delayed
 * dialog. onResume reads cached counts and login state from Preferences. When needRefresh is set
 * or the user is logged in, it fills the name and requests the collect and publish lists;
 * attachView takes their first-page replies, caches the list sizes and marks them loaded. The
 * avatar is kept by MyApplication's service manager, replaced from ImagePicker's crop result and
 * reset on logout. logout runs from its row or from a LoginOut RefreshBean event, received while
 * registered on EventBus between lazyLoad and onDestroy.
 */
package com.obranor.cooperationdhw.three.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obranor.cooperationdhw.three.R;
import com.obranor.cooperationdhw.three.activity.AboutActivity;
import com.obranor.cooperationdhw.three.activity.ChangePwdActivity;
import com.obranor.cooperationdhw.three.activity.FeedBackActivity;
import com.obranor.cooperationdhw.three.activity.LoginActivity;
import com.obranor.cooperationdhw.three.activity.MessageActivity;
import com.obranor.cooperationdhw.three.activity.MyCollection;
import com.obranor.cooperationdhw.three.activity.MyComments;
import com.obranor.cooperationdhw.three.activity.SearchResultActivity;
import com.obranor.cooperationdhw.three.base.AppConfig;
import com.obranor.cooperationdhw.three.base.BaseFragment;
import com.obranor.cooperationdhw.three.base.MyApplication;
import com.obranor.cooperationdhw.three.bean.GCLTBean;
import com.obranor.cooperationdhw.three.bean.RefreshBean;
import com.obranor.cooperationdhw.three.callback.AttachCallback;
import com.obranor.cooperationdhw.three.api.CallBackResult;
import com.obranor.cooperationdhw.three.api.HttpClient;
import com.obranor.cooperationdhw.three.api.RequestDispatcher;
import com.obranor.cooperationdhw.three.utils.BitmapUtils;
import com.obranor.cooperationdhw.three.utils.LoadingDialog;
import com.obranor.cooperationdhw.three.utils.Logger;
import com.obranor.cooperationdhw.three.utils.Preferences;
import com.obranor.cooperationdhw.three.utils.ToastUtils;
import com.obranor.cooperationdhw.three.utils.NetworkUtils;
import com.linchaolong.android.imagepicker.ImagePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment implements View.OnClickListener, AttachCallback {

    /**
     * Package-private because the generated binder assigns them directly; they are null until
     * createContentView has called ButterKnife.bind and again after unbind, and onResume writes to
     * them unconditionally.
     */
    @Bind(R.id.me_name)                      TextView me_name; /*用户名*/
    @Bind(R.id.me_touxiang)                  CircleImageView me_touxiang;/*头像*/
    @Bind(R.id.me_adv)                       TextView me_adv; /*广告*/
    @Bind(R.id.me_message_num)               TextView me_message_num;/*关注数量*/
    @Bind(R.id.me_fb_num)                    TextView me_fb_num;/*发表数量*/
    @Bind(R.id.me_sc_num)                    TextView me_sc_num;/*收藏数量*/

    /**
     * The hosting activity, captured when the view is created; used as the Context for list
     * requests and the hint dialogs.
     */
    private Context context;
    /**
     * Hint dialog opened by the me_bang and me_fans_num rows and closed by handler message 3; each
     * click replaces the reference.
     */
    LoadingDialog dialog;
    /**
     * Starts true so the first onResume() always loads name, avatar and counts.
     */
    boolean needRefresh = true;

    /**
     * Set by attachView once a first-page reply for that list arrives, so refreshUserInfo stops
     * requesting it again; logout clears both so the next account's counts are fetched.
     */
    boolean collectLoaded = false;
    boolean publishLoaded = false;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_me, null);
        ButterKnife.bind(this, rootView);

        context = getActivity();

        return rootView;
    }

    /**
     * Cached copy of the LOGINSTATE preference, with only the exact string "true" counting as
     * logged in; it is re-read on every onResume, while several click cases check
     * NetworkUtils.isLoggedIn instead.
     */
    String loginState;

    @Override
    public void onResume() {
        super.onResume();

        // The counts shown first come from cached preferences, defaulting to 0, so the page has
        // numbers before any reply; the follow count is the size of the stored GZLIST list, e.g.
        // three stored beans show 3.
        int scNum = Preferences.getInstance().getInt(Preferences.PrefKey.SCNUM, 0);
        int fbNum = Preferences.getInstance().getInt(Preferences.PrefKey.FBNUM, 0);
        List<GCLTBean> beans = Preferences.getInstance().getList(Preferences.PrefKey.GZLIST.getText(), GCLTBean.class);

        me_fb_num.setText("发表（" + fbNum + ")");
        me_message_num.setText("关注(" + beans.size() + ")");
        me_sc_num.setText("收藏(" + scNum + ")");

        loginState = Preferences.getInstance().getString(Preferences.PrefKey.LOGINSTATE, "");
        
        // Reload happens on the first resume, after any path that set needRefresh, or on every
        // resume while logged in; the list requests inside are still skipped once their loaded
        // flag is set.
        if (needRefresh || "true".equals(loginState)) {
            refreshUserInfo();
            loadAvatar();
        }

        // Cleared so a logged-out user who comes back without a login prompt or logout does not
        // reload.
        needRefresh = false;
    }

    /** MainActivity shows its pages by hide/show, so shown again the counts are read again. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Calling onResume here reuses the same read-and-refresh path; nothing is done when the
        // fragment is being hidden.
        if (!hidden) {
            onResume();
        }
    }

    private void refreshUserInfo() {
        // Name and tagline depend only on the cached loginState; the list requests below are sent
        // whether or not the user is logged in, gated just by the loaded flags.
        if ("true".equals(loginState)) {
            String username = Preferences.getInstance().getString(Preferences.PrefKey.USERNAME, "");
            me_name.setText(username);
            me_adv.setText("欢迎查看更多内容~");
        } else {
            me_name.setText("登录/注册");
            me_adv.setText("登录浏览更多资讯~");
        }

        if (!collectLoaded) {
            loadCollectList(0);
        }

        if (!publishLoaded) {
            loadPublishList(0);
        }
    }

    private void loadCollectList(int refresh) {
        // Builds page-1 parameters for the collect list and dispatches them with this fragment as
        // callback; the reply comes back to attachView under action 10059. refresh is 0 from
        // refreshUserInfo, the only value attachView counts.
        Map<String,String> map = HttpClient.paramsListPage("App.Comment_CollectCURD.Get_list", AppConfig.appId, 1);
        RequestDispatcher.getInstance().dispatch(context, map, this, 10059, 1, refresh);
    }

    private void loadPublishList(int refresh) {
        // Same as loadCollectList, but for the user's published list, answered in attachView under
        // action 10052.
        Map<String,String> map = HttpClient.paramsListPage("App.Comment_CURD.User_list", AppConfig.appId, 1);
        RequestDispatcher.getInstance().dispatch(context, map, this, 10052, 1, refresh);

    }

    @Override
    @OnClick({R.id.me_check, R.id.me_fb_num, R.id.me_feedback, R.id.me_loginout, R.id.me_bang, R.id.me_change,
            R.id.me_fenxiang, R.id.me_message_num, R.id.me_sc_num, R.id.me_qchc, R.id.me_name, R.id.me_touxiang, R.id.me_fans_num, R.id.me_lsjl})
    public void onClick(View view) {
        // Most rows that need an account follow one pattern: if NetworkUtils reports no login, set
        // needRefresh and open LoginActivity, so returning to this page reloads name and counts in
        // onResume.
        switch (view.getId()) {
            case R.id.me_check:
                //检测更新
                showLoadingDialog(getActivity());
                // No request is made here; after a fixed 2000 ms, handler message 1 closes the
                // loading dialog and shows the up-to-date toast.
                handler.sendEmptyMessageDelayed(1,2000);
                break;
            case R.id.me_name:
                if (!NetworkUtils.isLoggedIn()) {
                    needRefresh = true;
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.me_fb_num:
                if (!NetworkUtils.isLoggedIn()) {
                    needRefresh = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MyComments.class));
                }
                break;
            case R.id.me_sc_num:
                if (!NetworkUtils.isLoggedIn()) {
                    needRefresh = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MyCollection.class));
                }
                break;
            case R.id.me_feedback:
                //意见反馈
                startActivity(new Intent(getActivity(), FeedBackActivity.class).putExtra("type", "1"));
                break;
            case R.id.me_loginout:
                //退出登陆
                if ("true".equals(loginState)) {
                    logout();
                } else {
                    ToastUtils.show("请先登录");
                }
                break;
            case R.id.me_bang:
                //我的获赞
                if (NetworkUtils.isLoggedIn()) {
                    // Shows a hint dialog with an image, closed by handler message 3 after 1000
                    // ms.
                    dialog = new LoadingDialog(context , "暂无获赞" , R.mipmap.no_bang , false);
                    dialog.show();
                    handler.sendEmptyMessageDelayed(3, 1000);
                } else {
                    needRefresh = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.me_change:
                //修改密码
                if (NetworkUtils.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), ChangePwdActivity.class));
                } else {
                    ToastUtils.show("请先登录");
                }
                break;
            case R.id.me_fenxiang:
                //关于我们
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.me_message_num:
                if (!NetworkUtils.isLoggedIn()) {
                    needRefresh = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                }
                break;
            case R.id.me_fans_num:
                if (!NetworkUtils.isLoggedIn()) {
                    needRefresh = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    dialog = new LoadingDialog(context , "暂无粉丝" , R.mipmap.no_bang , false);
                    dialog.show();
                    handler.sendEmptyMessageDelayed(3, 1000);
                }
                break;
            case R.id.me_touxiang:
                // Picking an avatar is offered only when the cached loginState is true.
                if ("true".equals(loginState)) {
                    showAvatarDialog();
                } else {
                    needRefresh = true;
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.me_qchc:
                //清空缓存
                showLoadingDialog(getActivity());
                // Same delayed pattern as the update check, with message 2 and its own toast;
                // nothing else is done here.
                handler.sendEmptyMessageDelayed(2, 2000);
                break;
            case R.id.me_lsjl:
                if (!NetworkUtils.isLoggedIn()) {
                    needRefresh = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SearchResultActivity.class));
                }
                break;
        }
    }

    /**
     * needRefresh is set so the next onResume() reloads. The loginState field keeps its old value until
     * then, because onResume() is what re-reads it.
     */
    private void logout() {
        // Flags are reset before anything else so the next onResume reloads everything, including
        // both lists.
        needRefresh = true;
        collectLoaded = publishLoaded = false;
        resetAvatar();
        // Writing false here makes the next onResume read a logged-out state and show the login
        // prompt text.
        Preferences.getInstance().putString(Preferences.PrefKey.LOGINSTATE, "false");
        startActivity(new Intent(getActivity(), LoginActivity.class));
        me_name.setText("登录/注册");
        me_adv.setText("登录浏览更多资讯~");

        // Removing the cached counts makes the next onResume show 0 for collections and
        // publications until new replies arrive.
        Preferences.getInstance().remove(Preferences.PrefKey.USERTOKEN);
        Preferences.getInstance().remove(Preferences.PrefKey.USERID);
        Preferences.getInstance().remove(Preferences.PrefKey.SCNUM);
        Preferences.getInstance().remove(Preferences.PrefKey.FBNUM);
    }

    // 1: update check finished, 2: cache cleared, 3: close the hint dialog
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is dismissed for every message code, including 3, which also
            // closes the hint dialog held in the dialog field.
            dismissLoadingDialog();
            if(msg.what == 1){
                ToastUtils.show(getActivity(), "已是最新版本！");
            }else  if(msg.what == 2){
                ToastUtils.show(getActivity(), "已清除缓存！");
            } else if (msg.what == 3) {
                dialog.dismiss();
            }
        }
    };


    /**
     * One picker for the fragment's lifetime; onActivityResult and onRequestPermissionsResult both
     * forward their results to this instance.
     */
    private ImagePicker imagePicker = new ImagePicker();

    private void showAvatarDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("设置头像")
                .setItems(new String[] { "从相册中选取图片", "拍照" }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the cropped image is used: onPickImage is empty, while onCropImage
                        // shows the image, decodes the file at the Uri's path and hands the bitmap
                        // to saveAvatar.
                        ImagePicker.Callback callback = new ImagePicker.Callback() {
                            @Override
                            public void onPickImage(Uri uri) {
                            }

                            @Override
                            public void onCropImage(Uri uri) {
                                me_touxiang.setImageURI(uri);
                                Logger.debug("------url--", uri.toString());

                                Bitmap bitmap = BitmapUtils.decodeFromPath(uri.getPath());

                                saveAvatar(bitmap);
                            }
                        };

                        // which is the item index: 0 is the first item, the gallery, and any other
                        // value opens the camera.
                        if (which == 0) {

                            imagePicker.startGallery(ProfileFragment.this, callback);
                        } else {
                            imagePicker.startCamera(ProfileFragment.this, callback);
                        }
                    }
                })
                .show();

        // set the dialog location in center
        alertDialog.getWindow().setGravity(Gravity.CENTER);
    }

    private void loadAvatar() {
        // The stored avatar comes back as encoded bytes; when none is stored, the default image
        // resource is set as the view's background.
        byte[] avatar = MyApplication.getServiceManager().getAvatar();
        if (avatar != null) {
            Bitmap newBitmap = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
            me_touxiang.setImageBitmap(newBitmap);
        } else {
            me_touxiang.setBackgroundResource(R.mipmap.touxiang);
        }
    }

    private void saveAvatar(Bitmap bitmap) {
        MyApplication.getServiceManager().setAvatar(bitmap);
    }

    /**
     * Clears the stored avatar, then shows the default image cropped to a centered square and
     * drawn round.
     */
    public void resetAvatar() {
        MyApplication.getServiceManager().clearAvatar();
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.touxiang);
        Bitmap newBitmap;
        // For a wide image the square takes the full height from the middle, e.g. 200x100 starts
        // at x = 100 - 50 = 50 and is 100x100.
        if (bitmap.getWidth() >= bitmap.getHeight()){
            newBitmap = Bitmap.createBitmap(
                    bitmap,
                    bitmap.getWidth() / 2 - bitmap.getHeight() / 2,
                    0,
                    bitmap.getHeight(),
                    bitmap.getHeight()
            );
        } else {
            // For a tall image the square takes the full width from the middle, e.g. 100x300
            // starts at y = 150 - 50 = 100 and is 100x100.
            newBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                    bitmap.getWidth(),
                    bitmap.getWidth()
            );
        }
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(getResources(), newBitmap);
        // A corner radius of half the square's side turns it into a circle, e.g. 50 for a 100x100
        // square.
        circularBitmapDrawable.setCornerRadius(newBitmap.getWidth() / 2);
        circularBitmapDrawable.setAntiAlias(true);
        me_touxiang.setImageDrawable(circularBitmapDrawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker receives the results of activities it started from this
        // fragment.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void lazyLoad() {
        // Paired with the EventBus call in onDestroy(), so onEventMainThread receives events only between
        // these two calls.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshBean bean) {
        // Only a RefreshBean whose source is exactly LoginOut triggers logout; TextUtils.equals
        // also accepts a null source without throwing, it just does not match.
        if (TextUtils.equals(bean.getSource(), "LoginOut")) {
            logout();
        }
    }

    @Override
    public void attachView(CallBackResult result) {
        // Action codes match those passed in loadCollectList and loadPublishList; any other code
        // is ignored.
        if (result.requestAction == 10059) {
            // Only first-page replies (refresh 0) update the count; the count is cached so onResume() can
            // show it before the next reply arrives.
            if (result.obj != null && result.refresh == 0) {
                collectLoaded = true;
                List<?> list = (List<?>) result.obj;
                Preferences.getInstance().putInt(Preferences.PrefKey.SCNUM, list.size());
                me_sc_num.setText("收藏(" + list.size() + ")");
            }
        } else if (result.requestAction == 10052) {
            // Mirror of the collect branch for the published list, caching FBNUM instead.
            if (result.obj != null && result.refresh == 0) {
                publishLoaded = true;
                List<?> list = (List<?>) result.obj;
                Preferences.getInstance().putInt(Preferences.PrefKey.FBNUM, list.size());
                me_fb_num.setText("发表(" + list.size() + ")");
            }
        }
    }

    @Override
    public void detachView(CallBackResult result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
