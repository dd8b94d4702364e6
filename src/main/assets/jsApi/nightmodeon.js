(function(){
    /* 夜间模式: 页面加一张暗色样式表 */
    if (document.getElementById('night_mode_style')) return;
    var style = document.createElement('style');
    style.id = 'night_mode_style';
    style.innerHTML = '*{background-color:#1e1e1e !important;color:#9a9a9a !important;border-color:#3a3a3a !important;}'
        + 'a,a *{color:#5b87b8 !important;} img,video{opacity:0.7;}';
    (document.head || document.documentElement).appendChild(style);
})();
