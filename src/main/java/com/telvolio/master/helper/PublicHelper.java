/*
 * Joins cart ids into comma-separated strings, with no trailing comma, for passing on as one
 * value.
 */
package com.telvolio.master.helper;

import android.text.TextUtils;

import com.telvolio.master.model.entity.CartFanganEntity;
import com.telvolio.master.model.entity.ProductEntity;

import java.util.List;

public class PublicHelper {

    /**
     * Ids from every item of each fangan come first, then each product id, with no removal of
     * duplicates. A null list is skipped, but each getItem() must be non-null. Example: fangan
     * items 5 and 6 plus product 7 give "5,6,7".
     */
    public static String getCartIds(List<CartFanganEntity> fanganList, List<ProductEntity> productList) {
        String ids = "";

        if (fanganList != null) {
            for (CartFanganEntity entity : fanganList) {
                for (ProductEntity productEntity : entity.getItem()) {
                    ids += productEntity.getCartId() + ",";
                }
            }
        }

        if (productList != null) {
            for (ProductEntity productEntity : productList) {
                ids += productEntity.getCartId() + ",";
            }
        }

        // Drops the final comma. When nothing was added, the result stays an empty string.
        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }

        return ids;
    }

    /**
     * Same joining for plain integers. Example: [3, 4] gives "3,4", and a null element is written
     * as "null".
     */
    public static String getCartIds2(List<Integer> list) {
        String ids = "";

        if (list != null) {
            for (Integer id : list) {
                ids += id + ",";
            }
        }

        if (!TextUtils.isEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }

        return ids;
    }

}
