package com.obvara.buisness.ui.shop_manager.sec_kill;

import com.obvara.buisness.ui.shop_manager.combination.apply.OrdinaryGroupApplyParam;

/**
 * Seckill single/combo apply request: the fields of the combo apply request plus catid. The
 * inherited primitive combTotal goes out too, as 0.
 */
public class SecKillApplyParam extends OrdinaryGroupApplyParam {
    /**
     * A String here, while PreSaleApplyParam carries its category as an int.
     */
    private String catid;

    public void setCatid(String catid) {
        this.catid = catid;
    }
}
