package zssqservice.bean;

import java.util.List;

/** Categories for male and female readers. */
public class CategoryList {
    public boolean ok;
    public List<MaleBean> male;
    public List<MaleBean> female;

    public static class MaleBean {
        public String name;
        public int bookCount;
    }
}
