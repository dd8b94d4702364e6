(function(){
    /* 夜间模式: 页面加一张暗色样式表 */
    if (document.getElementById('night_mode_style')) return;
    var style = document.createElement('style');
    style.id = 'night_mode_style';
    style.innerHTML = '*{background-color:rgb(30,30,30) !important;color:rgb(154,154,154) !important;border-color:rgb(58,58,58) !important;}'
        + 'a,a *{color:rgb(91,135,184) !important;} img,video{opacity:0.7;}';
    (document.head || document.documentElement).appendChild(style);
})();
