// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.model.falcon;

import java.util.List;

/** Reply of the aggregator's own ("Falcon") ad server, in its JSON field names (read with Gson). */
public class FalEntry {
    private int status = -1;
    private DataBean data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<AdspaceBean> adspace;

        public List<AdspaceBean> getAdspace() { return adspace; }
        public void setAdspace(List<AdspaceBean> adspace) { this.adspace = adspace; }

        public static class AdspaceBean {
            private int aid;
            private int adformat;
            private List<CreativeBean> creative;

            public int getAid() { return aid; }
            public int getAdformat() { return adformat; }
            public List<CreativeBean> getCreative() { return creative; }

            public static class CreativeBean {
                private int cid;
                private String clk;
                private List<String> impression;
                private List<String> click;
                private List<AdNativeBean> ad_native;

                public Integer getCid() { return cid; }
                public String getClk() { return clk; }
                public List<String> getImpression() { return impression; }
                public List<String> getClick() { return click; }
                public List<AdNativeBean> getAd_native() { return ad_native; }

                public static class AdNativeBean {
                    private int index;
                    private String index_value;
                    private String required_value;

                    public int getIndex() { return index; }
                    public String getIndex_value() { return index_value; }
                    public String getRequired_value() { return required_value; }
                }
            }
        }
    }
}
