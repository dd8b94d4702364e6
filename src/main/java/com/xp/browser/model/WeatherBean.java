/*
 * Holds one city's weather: the city name and id, a WeatherItem for today, and a list of forecast
 * WeatherItems, each of which may carry a Suggestion. Suggestion and WeatherItem are non-static
 * inner classes, so each instance is tied to an enclosing WeatherBean and is built as bean.new
 * WeatherItem(). Every reading, temperatures and AQI included, is kept as a String exactly as set,
 * with no parsing or unit handling.
 */
package com.xp.browser.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeatherBean implements Serializable {

    private String mCity;           // 当前城市
    private String mCityId;
    private WeatherItem mTodayItem;
    /**
     * Starts as an empty ArrayList, so getmForecastWeathers returns non-null unless
     * setmForecastWeathers is passed null.
     */
    private List<WeatherItem> mForecastWeathers = new ArrayList<WeatherItem>();

    /**
     * Inner, non-static class: serializing a Suggestion also writes the WeatherBean it belongs to
     * through the hidden outer reference, so that outer object must be serializable too, which it
     * is.
     */
    public class Suggestion implements Serializable {

        private String mCode;
        private String mDetails;
        private String mIndex;
        private String mName;
        private String mOtherName;

        public String getCode(){
            return mCode;
        }

        public String getDetails(){
            return mDetails;
        }

        public String getIndex(){
            return mIndex;
        }

        public String getName(){
            return mName;
        }

        public String getOtherName(){
            return mOtherName;
        }

        public void setCode(String code){
            mCode = code;
        }

        public void setDetails(String details){
            mDetails = details;
        }

        public void setIndex(String index){
            mIndex = index;
        }

        public void setName(String name){
            mName = name;
        }

        public void setOtherName(String otherName){
            mOtherName = otherName;
        }

    }

    /**
     * Also an inner class, so each WeatherItem keeps its outer WeatherBean reachable and is
     * serialized along with it. An item built from one bean and stored in another bean's list
     * still points back to the first.
     */
    public class WeatherItem implements Serializable {

        private String mAqi;             // 当前aqi
        private String mAqiText;             // aqi文字描述
        private String mCurTemp;             // 当前温度
        private String mDate;            // 日期
        private String mDayIconUrl;                 // 白天天气图标
        private String mFengLi;                  // 当前风力
        private String mFengXiang;                  // 当前风向
        private String mHighTemp;
        private String mLowTemp;
        private String mNightIconUrl;
        /**
         * The only non-String field; it holds one Suggestion per item and stays null until
         * setSuggestion is called.
         */
        private Suggestion mSuggestion;
        private String mType;
        private String mwWek;                  // 星期几

        public String getAqi() {
            return mAqi;
        }

        public String getAqiText() {
            return mAqiText;
        }

        public String getCurTemp() {
            return mCurTemp;
        }

        public String getDate() {
            return mDate;
        }

        public String getDayIconUrl() {
            return mDayIconUrl;
        }

        public String getFengLi() {
            return mFengLi;
        }

        public String getFengXiang() {
            return mFengXiang;
        }

        public String getHighTemp() {
            return mHighTemp;
        }

        public String getLowtemp() {
            return mLowTemp;
        }

        public String getNightIconUrl() {
            return mNightIconUrl;
        }

        public Suggestion getSuggestion() {
            return mSuggestion;
        }

        public String getType() {
            return mType;
        }

        public String getWeek() {
            return mwWek;
        }

        public void setAqi(String aqi){
            mAqi = aqi;
        }

        public void setAqiText(String aqiText){
            mAqiText = aqiText;
        }

        public void setCurTemp(String curTemp){
            mCurTemp = curTemp;
        }

        public void setDate(String date){
            mDate = date;
        }

        public void setDayIconUrl(String dayIconUrl){
            mDayIconUrl = dayIconUrl;
        }

        public void setFengLi(String fengLi){
            mFengLi = fengLi;
        }

        public void setFengXiang(String fengXiang){
            mFengXiang = fengXiang;
        }

        public void setHighTemp(String highTemp){
            mHighTemp = highTemp;
        }

        public void setLowtemp(String lowTemp){
            mLowTemp = lowTemp;
        }

        public void setNightIconUrl(String nightIconUrl){
            mNightIconUrl = nightIconUrl;
        }

        public void setSuggestion(Suggestion sug){
            mSuggestion = sug;
        }

        public void setType(String type){
            mType = type;
        }

        public void setWeek(String week){
            mwWek = week;
        }
    }

    public String getCity() {
        return mCity;
    }

    /**
     * Null until setTodayWeatherItem is called; today's item is kept apart from the forecast list.
     */
    public WeatherItem getTodayWeatherItem() {
        return mTodayItem;
    }

    public String getmCityId(){
        return mCityId;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this bean's
     * forecast.
     */
    public List<WeatherItem> getmForecastWeathers(){
        return mForecastWeathers;
    }

    public void setCity(String city){
        mCity = city;
    }

    public void setTodayWeatherItem(WeatherItem item){
        mTodayItem = item;
    }

    public void setmCityId(String cityId){
        mCityId = cityId;
    }

    /**
     * Stores the given list by reference in place of the default empty one, so later changes to
     * the caller's list show up here.
     */
    public void setmForecastWeathers(List<WeatherItem> weatherItems){
        mForecastWeathers = weatherItems;
    }

}
