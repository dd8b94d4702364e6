/*
 * Merges the male and female category groups of a CategoryList into one flat CatsList, keeping
 * only each category's name and book count.
 */
package service.entity.map;

import java.util.ArrayList;

import service.entity.CatsList;

import zssqservice.bean.CategoryList;

public class CategoryListToCatsList implements IMap<CategoryList,CatsList> {

    @Override
    public CatsList map(CategoryList categoryList) {
        CatsList target = new CatsList();
        target.cats = new ArrayList<>();
        target.ok = categoryList.ok;

        // Male categories come first, then female ones. With 3 male and 2 female the result has 5
        // cats, with the male ones at indices 0 to 2.
        for (CategoryList.MaleBean maleBean : categoryList.male) {
            CatsList.Cat cat = new CatsList.Cat();
            cat.bookCount = maleBean.bookCount;
            cat.name = maleBean.name;
            target.cats.add(cat);
        }

        // female uses the same MaleBean element type as male, and a null male or female list
        // throws NullPointerException.
        for (CategoryList.MaleBean maleBean : categoryList.female) {
            CatsList.Cat cat = new CatsList.Cat();
            cat.bookCount = maleBean.bookCount;
            cat.name = maleBean.name;
            target.cats.add(cat);
        }



        return target;
    }
}
