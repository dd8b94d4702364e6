package zssqservice.bean;

import java.util.List;

/** The rankings for male and female readers. */
public class RankingList {
    public boolean ok;
    public List<MaleBean> male;
    public List<MaleBean> female;

    public static class MaleBean {
        public String _id;
        public String title;
        public String cover;
    }
}
