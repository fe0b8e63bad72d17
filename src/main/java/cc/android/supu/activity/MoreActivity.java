/*
 * Shows the "more" screen: it displays the installed version name, opens the agreement, about and
 * response screens on tap, and runs a manual update check. A tap on the check-update row dismisses
 * the loading dialog. It then either reports an update download already in progress or shows the
 * loading dialog and sends a request with code 0. onSuccess and onError receive the outcome
 * through ApiCall.ResultCallback. A successful reply becomes a version bean, whose version code is
 * compared with the installed one to pick an up-to-date notice, an optional update dialog or a
 * non-cancelable one.
 */
package cc.android.supu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.AppVersionBaseBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.UpdateManager;
import cc.android.supu.common.CustomToast;
import cc.android.supu.view.LoadingDialog;

import com.afollestad.materialdialogs.MaterialDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_more)
public class MoreActivity extends BaseActionBarActivity implements ApiCall.ResultCallback {

    @ViewById(R.id.more_about_supuy)
    RelativeLayout aboutLayout;

    @ViewById(R.id.more_response)
    RelativeLayout responseLayout;

    @ViewById(R.id.more_version_info)
    TextView versionInfo;

    /**
     * Runs once views are bound. progressDialog is created only here, so checkUpdate and both
     * callbacks rely on this having run first.
     */
    @AfterViews
    void initViews() {
        versionInfo.setText(ScreenUtils.getVersionName());
        progressDialog = new LoadingDialog(this);
    }

    /**
     * One handler serves several row ids, and the tapped view's id picks the action.
     */
    @Click({R.id.more_check_update, R.id.more_response, R.id.more_about_supuy, R.id.more_purchaseInfo_bao, R.id.more_purchaseInfo_sea})
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.more_purchaseInfo_bao:
                // The agreement screen is opened with agreementType 3.
                AgreementActivity_.intent(this).agreementType(3).start();
                break;
            case R.id.more_about_supuy:
                AboutActivity_.intent(this).start();
                break;
            case R.id.more_check_update:
                // Any loading dialog still on screen is closed before a new check starts.
                if (progressDialog != null) progressDialog.dismiss();
                // A new check is sent only while UpdateManager reports no download in progress;
                // otherwise the user gets a toast instead.
                if (!UpdateManager.getInstance(this).isDownloading()) {
                    checkUpdate();
                } else {
                    CustomToast.showToast("正在下载更新", this);
                }
                break;
            case R.id.more_response:
                ResponseActivity_.intent(this).start();
                break;
        }
    }

    /**
     * Holds the bean from the last successful check reply. Both update dialogs read its version
     * name, so it must be set before either is shown.
     */
    AppVersionBaseBean versionBean;

    @ViewById(R.id.more_check_update)
    RelativeLayout checkUpdateLayout;

    LoadingDialog progressDialog;

    /**
     * The last up-to-date notice; it is dismissed before an update dialog is shown.
     */
    MaterialDialog dialog;

    private void checkUpdate() {
        progressDialog.setMessage("检查更新...");
        progressDialog.show();
        // Request code 0 makes the reply land in case 0 of onSuccess or onError.
        new VolleyApiCall(ApiEndpoints.getUpdateUrl(), this, 0).send();

    }

    @Override
    public void onSuccess(JSONObject response, int reqCode) {
        // The loading dialog is closed for every request code before the reply is examined.
        progressDialog.dismiss();
        switch (reqCode) {
            case 0:
                // Makes the check-update row respond to taps again once a reply arrives.
                checkUpdateLayout.setClickable(true);
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Parses with type code 10. Only retCode "0" goes on; any other code shows the
                // server's message as a toast.
                ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(response, 10);
                if (singleBean.getRetCode().equals("0")) {
                    versionBean = (AppVersionBaseBean) singleBean.getRetObj();
                    // A null bean counts as "up to date" only when the server message equals that
                    // exact text; a null bean with any other message shows nothing.
                    if (versionBean == null && singleBean.getRetMessage().equals("已经是最新版本")) {
                        // The theme flag picks night or normal colours; both branches build a
                        // dialog with the same title and text.
                        if (AppPrefs.getInstance().isThemeSupported()) {
                            dialog = new MaterialDialog.Builder(this)
                                    .backgroundColor(getColorCompat(R.color.allBackground_white_night))
                                    .title("检查更新")
                                    .titleColor(getColorCompat(R.color.textColor_red_night))
                                    .content("当前为最新版本暂不需要更新")
                                    .contentColor(getColorCompat(R.color.textColor_default))
                                    .build();
                        } else {
                            dialog = new MaterialDialog.Builder(this)
                                    .backgroundColor(getColorCompat(R.color.allBackground_white_normal))
                                    .title("检查更新")
                                    .titleColor(getColorCompat(R.color.textColor_red))
                                    .content("当前为最新版本暂不需要更新")
                                    .contentColor(getColorCompat(R.color.textColor_default))
                                    .build();
                        }
                        dialog.show();
                    } else if (versionBean != null) {
                        // An update is offered only when the installed code is strictly lower. For
                        // example, installed 12 against server 13 shows a dialog, while 13 against
                        // 13 shows nothing.
                        if (ScreenUtils.getVersionCode() < versionBean.getVersionCode()) {
                            // The bean's force flag picks the non-cancelable dialog over the
                            // optional one.
                            if (versionBean.isForceUpdate()) {
                                if (dialog != null)
                                    dialog.dismiss();
                                showForceUpdateDialog();//强制更新
                            } else {
                                if (dialog != null)
                                    dialog.dismiss();
                                showUpdateDialog();
                            }
                        }
                    }
                } else
                    CustomToast.showToast(singleBean.getRetMessage(), this);
                break;

        }
    }

    /**
     * Network or request failure for the check: the dialog is closed and the error text is shown
     * as a toast.
     */
    @Override
    public void onError(String errorMsg, int reqCode) {
        switch (reqCode) {
            case 0:
                progressDialog.dismiss();
                CustomToast.showToast(errorMsg, this);
                break;

        }
    }

    /**
     * Not cancelable and with only a positive button, so back or an outside tap cannot close it. A
     * listener built with this activity handles the button.
     */
    private void showForceUpdateDialog() {
        new MaterialDialog.Builder(this)
                .title("检查更新")
                .content("检测到新版本:" + versionBean.getVersionName() + "可以更新！")
                .positiveText("更新")
                .callback(new MoreActivityUpdateConfirmListener(this))
                .cancelable(false)
                .show();
    }

    /**
     * Has a cancel button and keeps the builder's default cancel behaviour, so the user may skip
     * this update.
     */
    private void showUpdateDialog() {
        new MaterialDialog.Builder(this)
                .title("检查更新")
                .content("检测到新版本:" + versionBean.getVersionName() + "可以更新！")
                .positiveText("更新")
                .negativeText("取消")
                .callback(new MoreActivityOptionalUpdateConfirmListener(this))
                .show();
    }
}
