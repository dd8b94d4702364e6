/*
 * Emits a single Chapter mapped from a ChapterRead and completes, logging the current thread name
 * first.
 */
package service.api;

import rx.Observable;
import rx.Subscriber;

import service.entity.Chapter;

import timber.log.Timber;

import zssqservice.bean.ChapterRead;

class ChapterOnSubscribe implements Observable.OnSubscribe<Chapter> {

    final ChapterReadMapper source;
    final ChapterRead read;

    ChapterOnSubscribe(ChapterReadMapper mapper,ChapterRead read) {
        this.source = mapper;
        this.read=read;
    }

    @Override
    public void call(Subscriber<? super Chapter> subscriber) {
        Timber.d("===Integer->Observable: " + Thread.currentThread().getName());
        // Stores read.data's first entry in read.chapter before mapping, so read.data must be
        // non-null and hold an element at index 0.
        read.chapter=read.data.get(0);
        Chapter chapter =source.api.chapterMapper.map(read);
        subscriber.onNext(chapter);
        subscriber.onCompleted();
    }
}
