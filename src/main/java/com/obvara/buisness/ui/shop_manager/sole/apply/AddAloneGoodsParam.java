package com.obvara.buisness.ui.shop_manager.sole.apply;

import com.obvara.buisness.bean.params.EditAloneGoodsParam;

/**
 * Create request for an own item: the fields of the edit request plus freight_jzl and
 * freight_not_jzl, which are sent only when set. The inherited primitives go out too: dataid 0
 * (no item yet) and freightJZL, freightNotJZL 0.
 */
public class AddAloneGoodsParam extends EditAloneGoodsParam {
    /**
     * Snake-case names, distinct from the inherited freightJZL and freightNotJZL, so both pairs
     * exist side by side.
     */
    private Double freight_jzl;
    private Double freight_not_jzl;

    public void setFreight_jzl(Double freight_jzl) {
        this.freight_jzl = freight_jzl;
    }

    public void setFreight_not_jzl(Double freight_not_jzl) {
        this.freight_not_jzl = freight_not_jzl;
    }
}
