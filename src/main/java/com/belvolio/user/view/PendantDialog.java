/*
 * A dialog that lists the user's pendants horizontally, lets one be selected, and after
 * confirmation toggles whether the selected one is worn. setPendants builds the adapter and sets
 * two listeners: item taps move the selection and update the action label, and tapping the label
 * opens confirmToggle for the selected pendant. When a confirmed request succeeds, the local
 * status is flipped, a ProfilePendantEvent is posted on the default EventBus and the dialog
 * closes. When it fails, only the loading indicator closes.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.PendantAdapter;
import com.belvolio.dress.model.DressModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.event.ProfilePendantEvent;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.CommonDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PendantDialog extends CommonDialog {
    /**
     * Sends the status update request; one instance serves the whole dialog.
     */
    private DressModel pendantApi;
    private RecyclerView pendantList;
    private TextView statusText;

    public PendantDialog(Context context) {
        super(context);
        pendantApi = new DressModel();
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // Inflated with no parent and attachToRoot false, so the returned view is unattached.
        return getLayoutInflater().inflate(R.layout.dialog_pendants, null, false);
    }

    @Override
    protected void initView() {
        // setPendants uses these two views, so they must already be bound when it is called.
        pendantList = findViewById(R.id.rv_content);
        statusText = findViewById(R.id.text_status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            // Lets the content draw under transparent status and navigation bars, laid out as if
            // those bars were hidden.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The starting selection comes from pendantId. A positive id shows the dressed label and any
     * other id shows the dress label. Returns this so calls can be chained.
     */
    public CommonDialog setPendants(List<UserProfileBean.Pendant> pendants, long pendantId) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pendantList.setLayoutManager(layoutManager);
        final PendantAdapter adapter = new PendantAdapter(R.layout.item_pendants, pendants);
        pendantList.setAdapter(adapter);
        adapter.setCurrentById(pendantId, true);
        if (pendantId > 0) {
            statusText.setText(R.string.text_dialog_pendant_action_dressed);
        } else {
            statusText.setText(R.string.text_dialog_pendant_action_dress);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Ignores a position past the end of the data.
                if (position < adapter.getData().size()) {
                    UserProfileBean.Pendant pendant = adapter.getData().get(position);
                    // Clears both the adapter's selection and each pendant's own current flag
                    // before selecting the tapped one, so a tap leaves exactly one pendant
                    // selected. The label then follows the tapped pendant's status, where 1 shows
                    // the dressed label.
                    for (UserProfileBean.Pendant pendant1 : adapter.getData()) {
                        adapter.setCurrent(pendant1, false);
                        pendant1.setCurrent(false);
                    }
                    adapter.setCurrent(pendant, true);
                    LogUtils.iTag("mydata", "pendant:" + pendant.hashCode() + ",status:" + pendant.getStatus());
                    if (pendant.getStatus() == 1) {
                        statusText.setText(R.string.text_dialog_pendant_action_dressed);
                    } else {
                        statusText.setText(R.string.text_dialog_pendant_action_dress);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected pendant is offered; if none is selected the tap does
                // nothing.
                for (UserProfileBean.Pendant pendant : adapter.getData()) {
                    if (adapter.isCurrent(pendant)) {
                        confirmToggle(adapter, pendant);
                        break;
                    }
                }
            }
        });
        return this;
    }

    /**
     * The prompt asks about removing when status is 1 and about adding otherwise.
     */
    private void confirmToggle(final PendantAdapter adapter, final UserProfileBean.Pendant pendant) {
        int tipsId = R.string.text_dialog_pendant_tips_add;
        if (pendant.getStatus() == 1) {
            tipsId = R.string.text_dialog_pendant_tips_remove;
        }
        new TwoButtonDialog(getContext())
                .setContent(getContext().getString(tipsId))
                .setSure(R.string.confirm, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        LoadingDialog.getInstance(getContext()).show();
                        pendantApi.updatePendantStatus(pendant, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                            @Override
                            public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean o) {
                                // When the returned status is 0, every pendant is deselected in
                                // both the adapter and the pendant objects.
                                if (o.getStatus() == 0) {
                                    List<UserProfileBean.Pendant> all = adapter.getData();
                                    if (all != null) for (UserProfileBean.Pendant pendant : all) {
                                        adapter.setCurrent(pendant, false);
                                        pendant.setCurrent(false);
                                    }
                                }
                                // The local status flips whatever the returned status is (1
                                // becomes 0 and 0 becomes 1), and the posted event carries the new
                                // value.
                                pendant.setStatus(pendant.getStatus() == 0 ? 1 : 0);
                                LogUtils.iTag("mydata", "pendant:" + pendant.hashCode() + ",status:" + pendant.getStatus());
                                EventBus.getDefault().post(new ProfilePendantEvent(pendant, pendant.getStatus()));
                                LoadingDialog.getInstance(getContext()).dismiss();
                                dismiss();
                            }

                            @Override
                            public void onError(ApiException e) {
                                LoadingDialog.getInstance(getContext()).dismiss();
                            }
                        });
                    }
                })
                .setCancel(com.lee.module_base.R.string.cancel, null)
                .show();
    }
}
