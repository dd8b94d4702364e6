(function(){
    /* 取消夜间模式: 去掉夜间样式表 */
    var style = document.getElementById('night_mode_style');
    if (style) style.parentNode.removeChild(style);
})();
