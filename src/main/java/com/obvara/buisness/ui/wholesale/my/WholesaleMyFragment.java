package com.obvara.buisness.ui.wholesale.my;

import com.obvara.buisness.fragment.MyFragment;

/**
 * 描述：其他行业的"我的"页; MyFragment already serves every shop type other than 0 with its
 * fragment_my layout.
 */
public class WholesaleMyFragment extends MyFragment {
}
