/*
 * Contract the mappers implement: map converts one F value into a T.
 */
package service.entity.map;

/**
 * 数据映射接口
 */
public interface IMap<F,T> {

    /**
     * This prefix is joined to relative cover paths by the mappers that build image addresses.
     */
    String IMG_BASE_URL="http://statics.zhuishushenqi.com";

    T map(F f);
}
