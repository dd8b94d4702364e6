package com.xp.browser.model;

/**
 * Constants are compared by identity, so reordering them changes only their ordinal() values.
 */
public enum EOperationStatus {

    NORMAL,/* 正常操作 */
    HIGHLIGHTED,/* 高亮 */
    EDIT_EMPTY,/* 编辑空 */
    EDIT,/*编辑*/
    ON_LOAD /*加载中*/
}
