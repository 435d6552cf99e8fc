/*
 * Shows a shop's customer comments in a paged pull-to-refresh list, opens the related order when a
 * row is tapped, and opens a reply screen for comments that have no reply yet. initViews sets up
 * the title bar, an adapter over the shared commenItemInfos list and the refresh layout, then
 * starts a refresh that loads page 1. getCommentList sends the shop id, token and sign for one
 * page. On success, page 1 replaces the list and later pages are appended, while currentPage and
 * the load-more switch follow the response. initViews relies on the views that findViews binds.
 */
package com.obvara.buisness.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.recyclerviewadapter.CommonAdapter;
import com.obvara.buisness.adapter.recyclerviewadapter.base.ViewHolder;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.bean.model.CommenItemInfo;
import com.obvara.buisness.bean.params.CommentListParam;
import com.obvara.buisness.bean.result.CommentListResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.ui.order.OrderDetailActivity;
import com.obvara.buisness.utils.CommonUtil;
import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder bind;

    /**
     * Backing list for the adapter. getCommentList changes it in place and then notifies the
     * adapter, so it must stay the same instance the adapter was built with.
     */
    private ArrayList<CommenItemInfo> commenItemInfos;
    private CommonAdapter<CommenItemInfo> listInfoCommonAdapter;
    /**
     * The last page whose response carried a non-null list. It starts at 1, and load-more asks for
     * currentPage + 1.
     */
    private int currentPage = 1;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_comment_list);
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTitle("评价管理");
        titleBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commenItemInfos = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // convert runs each time a row is bound. Text, visibility and listeners are set afresh
        // here, because a recycled row would otherwise keep the previous comment's state.
        listInfoCommonAdapter = new CommonAdapter<CommenItemInfo>(mBaseActivity, R.layout.item_order_comment, commenItemInfos) {
            @Override
            protected void convert(ViewHolder holder, final CommenItemInfo commenItemInfo, int position) {

                RelativeLayout relativeLayout = holder.getView(R.id.rlLine);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mBaseActivity, OrderDetailActivity.class);
                        // The order id is passed as a string; concatenation turns a null id into
                        // the text null.
                        intent.putExtra("orderId", "" + commenItemInfo.getOrder_id());
                        // SINGLE_TOP reuses an OrderDetailActivity that is already on top of the
                        // stack instead of pushing a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                });

                TextView tvOrderNumber = holder.getView(R.id.tvOrderNumber);
                tvOrderNumber.setText("" + commenItemInfo.getOrdernum());

                ImageView imgUser = holder.getView(R.id.imgUser);
                CommonUtil.glideDisplayImageCircleCrop(mBaseActivity, commenItemInfo.getAvatar_url(), imgUser, R.mipmap.icon_default_head_portrait);

                TextView tvTime_str = holder.getView(R.id.tvTime_str);
                tvTime_str.setText("" + commenItemInfo.getTime_str());

                TextView tvUserName = holder.getView(R.id.tvUserName);
                // A null or empty name leaves the label blank instead of showing the word null.
                if (!TextUtils.isEmpty(commenItemInfo.getName())) {
                    tvUserName.setText("" + commenItemInfo.getName());
                } else {
                    tvUserName.setText("");
                }

                final TextView tvContent = holder.getView(R.id.tvContent);
                tvContent.setText("" + commenItemInfo.getContent());

                final LinearLayout rlReply = holder.getView(R.id.rlReply);

                final TextView tvShowState = holder.getView(R.id.tvShowState);
                final ImageView imgState = holder.getView(R.id.imgShowState);

                // Each bound row starts collapsed to two lines with the right-pointing arrow.
                tvShowState.setText("展开");
                imgState.setImageResource(R.mipmap.icon_arrow_right);
                tvContent.setMaxLines(2);

                LinearLayout tvShowBox = holder.getView(R.id.tvShowBox);
                // Tapping this box opens the same order detail screen as tapping the row itself.
                tvShowBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mBaseActivity, OrderDetailActivity.class);
                        intent.putExtra("orderId", "" + commenItemInfo.getOrder_id());
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                });

                TextView tvReplyContent = holder.getView(R.id.tvReplyContent);
                // Builds the reply line from HTML with both names in grey. When the buyer's name
                // is empty, a fixed fallback label is used in its place.
                tvReplyContent.setText(Html.fromHtml("<font color='#999999'>我</font>" + " " + ":回复" + " " + "<font color='#999999'>" + (TextUtils.isEmpty(commenItemInfo.getName()) ? "买家" : commenItemInfo.getName()) + "</font>" + " :" + commenItemInfo.getComment_replay()));

                final TextView tvReplyComment = holder.getView(R.id.tvReplyComment);
                // The reply block is visible only when a reply exists, so the line built above
                // stays hidden for unanswered comments.
                if (TextUtils.isEmpty(commenItemInfo.getComment_replay())) {
                    rlReply.setVisibility(View.GONE);
                } else {
                    rlReply.setVisibility(View.VISIBLE);
                }
                tvReplyComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the row's item at tap time. Only comments without a reply open
                        // the reply screen; the rest just show a toast.
                        if (TextUtils.isEmpty(commenItemInfo.getComment_replay())) {
                            replyComment(commenItemInfo);
                        } else {
                            ToastUtil.shortToast(mBaseActivity, "您已经回复过对方了哦");
                        }
                    }
                });
            }


        };
        recyclerView.setAdapter(listInfoCommonAdapter);

        // The classic header and footer provide the pull-to-refresh and load-more indicators that
        // finishRefresh and finishLoadmore later stop.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the page after the last loaded one; onSuccess records it only when it
                // loads, so a failed page is requested again next time.
                getCommentList(currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1, and onSuccess then replaces the whole list.
                getCommentList(1);
            }
        });

        //是否启用加载更多功能
        refreshLayout.setEnableLoadmore(true);
        //开始加载
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the comment id as a string under the commentid key to ReplyCommentActivity.
     */
    private void replyComment(CommenItemInfo commenItemInfo) {
        Intent intent = new Intent(this, ReplyCommentActivity.class);
        intent.putExtra("commentid", "" + commenItemInfo.getCommentid());
        goActivityByIntent(intent);
    }


    /**
     * Requests one page of comments for the logged-in shop. The sign is set from
     * CommonUtil.getMapParams called on the param before sign is assigned. A second getMapParams
     * call, made after that, builds the map that is actually sent.
     */
    private void getCommentList(final int page) {
        CommentListParam commentListParam = new CommentListParam();
        commentListParam.setPage(page);
        commentListParam.setShopid(FruitShopApplication.getUserInfo().getShopid());
        commentListParam.setToken(FruitShopApplication.getUserInfo().getToken());
        commentListParam.setSign(CommonUtil.getMapParams(commentListParam));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, this).commentList(CommonUtil.getMapParams(commentListParam)), new ResponeHandle<CommentListResult>() {
            @Override
            public void onDismiss() {
                // Stops both the refresh and the load-more animations, whichever one started this
                // request. The null check covers a callback that arrives after unbind has cleared
                // the field.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                showDialog(false);
            }

            @Override
            public void onSuccess(String info, CommentListResult commentListResult) {
                List<CommenItemInfo> oItemInfo = commentListResult.getCommenItemInfos();
                // A null list leaves the data, currentPage and the load-more state untouched, so
                // the next load-more asks for the same page again.
                if (oItemInfo != null) {
                    // Example: refreshing after pages 1 to 3 have loaded clears them, keeps only
                    // the new page 1 and resets currentPage to 1. A load-more with currentPage 2
                    // appends page 3.
                    if (page == 1) {
                        commenItemInfos.clear();
                        commenItemInfos.addAll(oItemInfo);
                    } else {
                        commenItemInfos.addAll(oItemInfo);
                    }
                    if (refreshLayout != null) {
                        // A havemore of 1 keeps load-more on. Any other value turns it off, so the
                        // footer stops requesting further pages.
                        if (commentListResult.getHavemore() == 1) {
                            refreshLayout.setEnableLoadmore(true);
                        } else {
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }
                    listInfoCommonAdapter.notifyDataSetChanged();
                    // Set only after the list has been updated, so the next load-more continues
                    // from the page actually shown.
                    currentPage = page;
                }

            }

            @Override
            public void onError(String error) {
                // An error only shows a toast; the list and currentPage stay as they were.
                ToastUtil.shortToast(mBaseActivity, error);

            }
        });
    }

    private void setListViewShow(TextView tvContent, TextView tvShowState, ImageView imgState) {
        if (tvContent.getMaxLines() != 2) {
            tvShowState.setText("展开");
            imgState.setImageResource(R.mipmap.icon_arrow_right);
            tvContent.setMaxLines(2);
        } else {
            tvShowState.setText("收起");
            tvContent.setMaxLines(100);
            imgState.setImageResource(R.mipmap.icon_arrow_bottom);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields, which is why the network callbacks check refreshLayout for
        // null.
        bind.unbind();
    }

    @Override
    protected int getColor() {
        return R.color.white;
    }
}
