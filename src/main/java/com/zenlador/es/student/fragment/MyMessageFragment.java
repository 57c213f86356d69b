/*
 * Shows the user's messages as a paged list and reloads it on request. loadData asks the presenter
 * for one page of up to 100 items and hands the result to the base list, and holderItem paints
 * each item by its read flag. The presenter is created in getLayoutId, so that call must come
 * before any load.
 */
package com.zenlador.es.student.fragment;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.MeaasgeListBean;
import com.zenlador.es.student.bus.ExamBus;
import com.zenlador.es.student.bus.RefreshBus;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.presenter.BasePageFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMessageFragment extends BasePageListFragment<MeaasgeListBean.MeaasgeBean> {
    public BasePageFragmentPresenter presenter;

    int pagesize = 100;

    @Override
    protected void loadData(int pages) {
        presenter.loadMessage(pages, pagesize, new MyCallBack<MeaasgeListBean>() {
            @Override
            public void callback(MeaasgeListBean call) {
                // page is updated only after a successful reply, so a failed request leaves the
                // current page number unchanged.
                page = pages;
                setmData(call);
                try {
                    // total is kept one above the loaded count; for example, 40 items give 41. If
                    // mData is null, the exception is caught and total keeps its old value.
                    total = mData.size() + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A failed first page shows the no-network state and ends loading; a failure on a
                // later page only marks that load as failed.
                if (pages == 1) {
                    setNoNet();
                    loadEnd();
                } else {
                    loadFailed();
                }
            }
        });

    }


    @Override
    protected void onInitData() {
        plmrv.setBackgroundColor(getResources().getColor(R.color.color_f5f6f7));
        loadData(page);
    }

    @Subscribe
    public void onEvent(RefreshBus bus) {
        switch (bus.getTag()) {
            // A RefreshBus with this tag reloads from page 1; any other tag is ignored.
            case "/user/message"://刷新我的消息
                loadData(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        presenter = new BasePageFragmentPresenter(this);
        return super.getLayoutId();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_message;
    }

    @Override
    protected void holderItem(ViewHolder holder, MeaasgeListBean.MeaasgeBean exerciseBean, int postion) {
        // An is_read of exactly "0" means unread: the dot is shown, with the selected icon and the
        // main8 background. Any other value, null included, is drawn as read.
        holder.setText(R.id.title, exerciseBean.getMsg_title())
                .setText(R.id.tv_context, exerciseBean.getMsg_content())
                .setText(R.id.tv_date, Time.getMMDDHHMMFromYymmddhhmmss(exerciseBean.getC_time()))
                .setVisible(R.id.v_circle, "0".equals(exerciseBean.getIs_read()))
                .setImageResource(R.id.iv_icon, "0".equals(exerciseBean.getIs_read()) ? R.drawable.ic_message_sel : R.drawable.ic_message_unsel)
        ;
        holder.itemView.setBackgroundResource("0".equals(exerciseBean.getIs_read()) ? R.drawable.bg_layout_main8 : R.drawable.bg_layout_main8_cfe);


        // Tapping any message closes the hosting activity and then posts a Jump_toHomeWork event
        // with 0, whichever message was tapped.
        holder.itemView.setOnClickListener(view -> {
            getActivity().finish();
            EventBus.getDefault().post(new ExamBus("Jump_toHomeWork", 0));
        });
    }
}
