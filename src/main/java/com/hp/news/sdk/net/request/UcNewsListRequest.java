/*
 * Volley GET request that loads an article list: the URL comes from RequestParams, the response
 * text is parsed by UcItemJsonParserUtils, and the resulting list goes to the success listener
 * exposed through getListener.
 */
package com.hp.news.sdk.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.hp.news.sdk.bean.model.Article;
import com.hp.news.sdk.net.parser.UcItemJsonParserUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 新闻列表的request.
 *
 */
public class UcNewsListRequest extends LYBaseRequest<List<Article>> {

  private Response.Listener<List<Article>> mListener;
  private RequestParams mParams;

  /**
   * 新闻列表的请求.
   *
   * @param mParams 请求参数
   * @param mListener 成功回调
   * @param listener 错误回调
   */
  public UcNewsListRequest(RequestParams mParams, Response.Listener<List<Article>> mListener,
      Response.ErrorListener listener) {
    // mParams must be non-null, because its URL is read before the field is stored.
    super(Method.GET, mParams.getUrl(), listener);
    this.mListener = mListener;
    this.mParams = mParams;
  }

  @Override
  protected Response.Listener<List<Article>> getListener() {
    return mListener;
  }

  @Override
  public Map<String, String> getParams() throws AuthFailureError {
    // 请求参数
    if (mParams == null) {
      return super.getParams();
    }
    // The map comes from getPostParams of the same RequestParams; a null mParams falls back to the
    // base class.
    return mParams.getPostParams();
  }

  @Override
  protected void updateDB(List<Article> value) {

    if (value != null && value.size() == 0) {
    }
  }

  @Override
  protected List<Article> parse(String netData) {

    List<Article> list = null;
    try {
      list = UcItemJsonParserUtils.getInstance().parseJson(netData);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Null when the parser throws JSONException.
    return list;
  }

  @Override
  public Priority getPriority() {
    // Volley serves HIGH-priority requests ahead of lower ones in its queue.
    return Priority.HIGH;
  }

  @Override
  protected void saveTimeStamp() {
  }

  @Override
  protected void updateCache(List<Article> value) {
    super.updateCache(value);
  }
}
