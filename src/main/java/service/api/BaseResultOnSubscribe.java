/*
 * Turns an already-parsed response into an Observable outcome: a non-zero code becomes an
 * APIException error, and anything else is emitted once and then completed. On success it also
 * updates the owning ApiClient's user and token according to the response's runtime type, before
 * emitting.
 */
package service.api;

import rx.Observable;
import rx.Subscriber;

import service.entity.Base;
import service.entity.user.Logout;
import service.entity.user.Token;
import service.entity.user.UserInfo;

class BaseResultOnSubscribe implements Observable.OnSubscribe<Base> {
    final ApiClient owner;
    final Base result;

    BaseResultOnSubscribe(ApiClient owner, Base result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void call(Subscriber<? super Base> subscriber) {
        // The error path marks ok false and emits no value.
        if (result.code != 0) {
            result.ok = false;
            subscriber.onError(new APIException(result.code, result.msg));
        } else {
            if (result instanceof UserInfo) {
                // The user is set before the token checks, so a UserInfo with null data also sets
                // the user to null.
                owner.setUser(((UserInfo) result).data);
                if (((UserInfo) result).data != null) {
                    // The token is replaced only when both the access and the refresh token are
                    // present; a partial token leaves the previous one in place.
                    if (((UserInfo) result).data.token != null && ((UserInfo) result).data.token.accessToken != null
                            && ((UserInfo) result).data.token.refreshToken != null)
                        owner.setToken(((UserInfo) result).data.token);
                }
            }

            if (result instanceof Token) {
                if (((Token) result).data != null) {
                    if (((Token) result).data.accessToken != null && ((Token) result).data.refreshToken != null)
                        owner.setToken(((Token) result).data);
                }
            }

            if (result instanceof Logout) {
                owner.setUser(null);
            }

            result.ok = true;
            subscriber.onNext(result);
            subscriber.onCompleted();
        }
    }
}
