/*
 * Shows guide articles page by page, 200 per request, each with a title, a summary and a
 * top-rounded image. Rows are locked by position against the GUIDE_LEARN module. A locked row
 * shows the card prompt, and an open one routes to "/personal/agreement" with the article's title
 * and link. The presenter is built in getLayoutId, before onInitData starts the first load, and is
 * released in onDestroy.
 */
package com.zenlador.es.student.fragment.module;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ArticleBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.presenter.BasePageFragmentPresenter;

public class ListenSpeakGuideFragment extends BasePageListFragment<ArticleBean.ListBean> {
    /**
     * Created in getLayoutId so it already exists when onInitData calls loadData.
     */
    BasePageFragmentPresenter presenter;
    int pagesize=200;
    @Override
    protected void loadData(int pages) {
        presenter.loadArticle(pages,pagesize,new MyCallBack<ArticleBean>(){
            @Override
            public void callback(ArticleBean call) {
                // The page counter moves only on success, so a failed request leaves it on the
                // last page that loaded.
                page=pages;
                try {
                    // If the server's total is not a number, the previous total is kept and only
                    // the stack trace is printed.
                    total=Integer.parseInt(call.getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                setmData(call.getList());
            }

            @Override
            public void failed() {
                if(pages==1){
                    setNoNet();
                    loadEnd();

                }else{
                    loadFailed();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        presenter=new BasePageFragmentPresenter(this);
        return super.getLayoutId();
    }

    @Override
    protected void holderItem(ViewHolder holder, ArticleBean.ListBean listBean, int postion) {
          ImageView imageView=  ((ImageView) holder.getView(R.id.iv_img));

         holder.
                  setText(R.id.tv_title,StringUtil.empty(listBean.getTitle())).
                  setText(R.id.tv_context, StringUtil.empty(listBean.getContent()));
       ImageUtil.loadImageTopCic(mContext,listBean.getImg_src(),imageView);
       // The lock icon and the click handler share isLocked, so the icon always matches what a tap
       // does.
       holder.setInvisable(R.id.imageView57,isLocked(postion));
       holder.itemView.setOnClickListener(v->{
           if (isLocked(postion)) {
               CardUtil.showNoCard(this);
               return;
           }

           ARouter.getInstance().build("/personal/agreement").
                   withString("title",StringUtil.empty(listBean.getTitle())).
                   withString("url",StringUtil.empty(listBean.getLink())).
                   navigation();
       });
    }
    /**
     * Locking uses the module constant rather than a paper type, so the lock rule is the same for
     * every list this fragment shows.
     */
    public boolean isLocked(int postion){
        return AppUtil.isLocked(postion,Constants.MODULE.GUIDE_LEARN);
    }

    @Override
    protected void onInitData() {
        // Starts from whatever page value the base class holds at this point.
        loadData(page);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_article;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.destory();
        }
    }
}
