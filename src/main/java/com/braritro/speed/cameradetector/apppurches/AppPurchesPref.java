/*
 * Stores and reads back two purchase strings, a product id and transaction details, in a private
 * SharedPreferences file named after the app_name string resource. Each setter commits
 * synchronously through one shared editor, and each getter returns an empty string when nothing
 * was saved.
 */
package com.braritro.speed.cameradetector.apppurches;

import android.content.Context;
import android.content.SharedPreferences;

import com.braritro.speed.cameradetector.R;

public class AppPurchesPref {
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private final String productId = "productIdOfpurchesItem";
    private final String TransactionDetails = "TransactionDetailsOfItem";

    public AppPurchesPref(Context context) {
        pref = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setProductId(String value) {
        editor.putString(productId, value).commit();
    }

    public String getProductId() {
        return pref.getString(productId, "");
    }

    public void setItemDetails(String itemTransectionDetails) {
        editor.putString(TransactionDetails, itemTransectionDetails).commit();
    }

    public String getItemDetail() {
        return pref.getString(TransactionDetails, "");
    }
}
