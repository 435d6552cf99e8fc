/*
 * Shows the home screens' advertising pop-up. show posts a getPopList request with the user's
 * token and the given type, converts the answer into banner beans and, if there are any, opens a
 * HomePop whose pager shows one picture per page. The success callback checks that the activity is
 * not finishing before it builds the pop.
 */
package com.obvara.buisness.pop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.R;
import com.obvara.buisness.adapter.BannerBeanBannerImageHolder;
import com.obvara.buisness.base.BaseActivity;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;
import com.obvara.buisness.pop.home.BannerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * The advertising pop-up of the home screens.
 */
public class MyPopUtil {

    /**
     * Asks the backend for the pop-up pictures of the given type (getPopList) and, when there are
     * any, shows them as swipeable pages with a close button. Nothing is shown on an empty list
     * or a failed request.
     */
    public static void show(final BaseActivity activity, int type) {
        Map<String, String> params = new HashMap<>();
        // getUserInfo() is not checked, so this expects a signed-in user; a null user info would
        // throw a NullPointerException here.
        params.put("token", FruitShopApplication.getUserInfo().getToken());
        params.put("type", String.valueOf(type));
        ServiceClient.setResponeHandle(ServiceClient.getService(DataService.class, activity).getPopList(params), new ResponeHandle() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onSuccess(String msg, Object datas) {
                // A finishing activity should not host a new popup window, so the answer is
                // dropped then, just as it is when there is no data.
                if (datas == null || activity.isFinishing()) {
                    return;
                }
                // The payload arrives as Gson maps and lists; it is read again as banner beans.
                Gson gson = new Gson();
                List<BannerBean> list = gson.fromJson(gson.toJson(datas), new TypeToken<List<BannerBean>>() {
                }.getType());
                // A null or empty list shows nothing, so the screen stays as it was.
                if (list != null && !list.isEmpty()) {
                    new HomePop(activity, list).showPopupWindow();
                }
            }

            @Override
            public void onError(String err) {
            }
        });
    }

    /**
     * The pictures one per page, each drawn by BannerBeanBannerImageHolder.
     */
    static class HomePop extends BasePopupWindow {

        /**
         * The adapter reads this list on every call, so changing it after the pop is built without
         * notifying the pager would leave the pages out of step.
         */
        HomePop(Context context, final List<BannerBean> list) {
            super(context);
            ViewPager viewPager = (ViewPager) findViewById(R.id.home_pop_pager);
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return list.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // Each page object is the view itself, since instantiateItem returns the view
                    // it added, so an identity check is enough.
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // A fresh holder is made per page and not reused, so each page gets its own
                    // view.
                    BannerBeanBannerImageHolder holder = new BannerBeanBannerImageHolder();
                    View view = holder.createView(container.getContext());
                    holder.UpdateUI(container.getContext(), position, list.get(position));
                    container.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Removes a page view the pager no longer keeps; instantiateItem builds a new
                    // one if that page comes back.
                    container.removeView((View) object);
                }
            });
            findViewById(R.id.home_pop_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.pop_home);
        }
    }
}
