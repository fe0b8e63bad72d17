/*
 * Gson type token for ArrayList<String>; it keeps the generic list type so parsing can use it at
 * runtime.
 */
package cc.android.supu.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ComputeStringListTypeToken extends TypeToken<ArrayList<String>>{

    final ComputeActivity activity;

    ComputeStringListTypeToken(ComputeActivity activity){
        this.activity=activity;
    }
}
