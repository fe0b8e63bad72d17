/*
 * Syncs the local area table in up to two requests on one callback. start asks
 * common/getDataUpdate; if that answer marks addresses as changed, onSuccess sends getAllAreas and
 * replaces the whole AreaBean table with the returned list. Exactly one of onSyncSuccess or
 * onSyncFailure reaches the SyncCallback per run, whether from an error, a bad retCode, an empty
 * list or completion.
 */
package cc.android.supu.sync;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cc.android.supu.app.MyApplication;
import cc.android.supu.bean.ResultListBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UpdateBean;
import cc.android.supu.bean.greenbean.AreaBean;
import cc.android.supu.greenDao.AreaBeanDao;
import cc.android.supu.net.ApiCall;
import cc.android.supu.net.ApiEndpoints;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.net.VolleyApiCall;

import org.json.JSONObject;

/**
 * 基础数据同步：先查询 common/getDataUpdate，地址有更新("1")时再取 getAllAreas 并替换本地地区表。
 */
public class SyncTask implements ApiCall.ResultCallback {

    /**
     * Request ids passed to VolleyApiCall and handed back in onSuccess, which is how one callback
     * tells the two answers apart.
     */
    private static final int TYPE_DATA_UPDATE = 0;
    private static final int TYPE_ALL_AREAS = 1;

    private final Context context;
    private final SyncCallback callback;

    public SyncTask(Context context, SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        new VolleyApiCall(ApiEndpoints.buildMobileUrl(ApiEndpoints.commonPath, ApiEndpoints.getDataUpdateMethod),
                this, TYPE_DATA_UPDATE).send();
    }

    @Override
    public void onSuccess(JSONObject response, int id) {
        switch (id) {
            case TYPE_DATA_UPDATE:
                // Parse code 47 yields a single-object result whose payload is an UpdateBean; a
                // retCode other than "0" ends the sync as failed.
                ResultSingleBean singleBean = (ResultSingleBean) ResponseParser.parseByType(response, 47);
                if (!"0".equals(singleBean.getRetCode())) {
                    callback.onSyncFailure();
                    return;
                }
                UpdateBean updateBean = (UpdateBean) singleBean.getRetObj();
                // Only an addressUpdate of "1" starts the second request; any other value, or no
                // payload, means nothing to sync and counts as success.
                if (updateBean != null && "1".equals(updateBean.getAddressUpdate())) {
                    new VolleyApiCall(ApiEndpoints.buildMobileUrl(ApiEndpoints.commonPath, ApiEndpoints.getAllAreasMethod),
                            this, TYPE_ALL_AREAS).send();
                } else {
                    callback.onSyncSuccess();
                }
                break;
            case TYPE_ALL_AREAS:
                ResultListBean listBean = (ResultListBean) ResponseParser.parseByType(response, 2);
                // A missing or empty list counts as failure, so a blank answer never empties the
                // local table.
                if (!"0".equals(listBean.getRetCode()) || listBean.getListBean() == null
                        || listBean.getListBean().isEmpty()) {
                    callback.onSyncFailure();
                    return;
                }
                List<AreaBean> areas = new ArrayList<AreaBean>();
                for (Object bean : listBean.getListBean()) {
                    areas.add((AreaBean) bean);
                }
                AreaBeanDao areaDao = MyApplication.getDaoSession().getAreaBeanDao();
                // Clearing first removes areas the new list no longer holds; insertOrReplace alone
                // would keep them.
                areaDao.deleteAll();
                areaDao.insertOrReplaceInTx(areas);
                callback.onSyncSuccess();
                break;
        }
    }

    @Override
    public void onError(String message, int id) {
        // Either request failing ends the whole sync as failed; no retry is made here.
        callback.onSyncFailure();
    }
}
