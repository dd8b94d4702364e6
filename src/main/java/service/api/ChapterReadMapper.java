/*
 * Maps each ChapterRead to an Observable built from ChapterOnSubscribe, which receives this mapper
 * and, through api, the owning ApiClient.
 */
package service.api;

import rx.Observable;
import rx.functions.Func1;

import service.entity.Chapter;

import zssqservice.bean.ChapterRead;

class ChapterReadMapper implements Func1<ChapterRead, Observable<? extends Chapter>> {

    final ApiClient api;

    ChapterReadMapper(ApiClient api) {
        this.api = api;
    }

    @Override
    public Observable<? extends Chapter> call(ChapterRead chapterRead) {
        return Observable.create(new ChapterOnSubscribe(this, chapterRead));
    }
}
