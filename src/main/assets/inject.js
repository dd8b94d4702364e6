// Ad-block element hiding, run by AbpWebView on each progress step of a page. The tokens are
// replaced before it runs: {{HIDDEN_FLAG}} a random name that marks the page as done,
// {{HIDE}} the body of css.js, {{DEBUG}} "//" unless debug logging is on.
(function () {
  if (window["{{HIDDEN_FLAG}}"]) {
    return;
  }
  window["{{HIDDEN_FLAG}}"] = true;
  try {
    {{HIDE}}
  } catch (e) {
    {{DEBUG}}console.log("abp: element hiding failed: " + e);
  }
})();
