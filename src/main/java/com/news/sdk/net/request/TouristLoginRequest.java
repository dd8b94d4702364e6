/*
 * Volley POST request that sends the RequestParams post map as its form body to the URL built at
 * construction and hands the parsed UserInfoBean to the listener, or null when the JSON cannot be
 * parsed. Unlike the other request types here, it passes the caller's error listener through
 * unchanged and asks for HIGH priority. Post data added to the same RequestParams after
 * construction is still sent, but query values are not, since the URL is already fixed.
 */
package com.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.news.sdk.bean.UserInfoBean;
import com.news.sdk.net.parser.TouristJsonParserUtils;
import com.hp.news.sdk.utils.Log;

import java.util.Map;

import org.json.JSONException;

public class TouristLoginRequest extends LYBaseRequest<UserInfoBean> {
     private static final String TAG = "TouristLoginRequest";
     private RequestParams mParams;
     private Response.Listener<UserInfoBean> mListener;
     public TouristLoginRequest(RequestParams params, Response.Listener<UserInfoBean> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST,params.getUrl(), errorListener);
          mParams = params;
          mListener = listener;
          Log.d(TAG,"TouristLoginRequest");
     }

     @Override
     protected UserInfoBean parse(String jsonStr) {
          UserInfoBean ublist = null;
          try {
               ublist = TouristJsonParserUtils.getInstance().parseJson(jsonStr);
          } catch (JSONException e) {
               e.printStackTrace();
          }
  
          return ublist;
     }
     
      
   @Override
   protected void updateDB(UserInfoBean data) {
  
   }
  
   @Override
   protected Response.Listener<UserInfoBean> getListener() {
         return mListener;
   }
  
   @Override
   protected void saveTimeStamp() {
  
   }

   @Override
   protected Map<String, String> getParams() throws AuthFailureError {
     if(mParams == null) {
       return super.getParams();
     }
  
     return mParams.getPostParams();
   }
   @Override
   public Priority getPriority() {
         return Priority.HIGH;
   }
}
