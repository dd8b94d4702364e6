// Hides the page's ad elements: asks the Java bridge ({{BRIDGE}}, AbpWebView.getElemhideSelectors)
// for the selectors that apply to this page and adds one style sheet with display:none for them.
var selectors = JSON.parse({{BRIDGE}}.getElemhideSelectors() || "[]");
{{DEBUG}}console.log("abp: hiding " + selectors.length + " selectors");
if (selectors.length > 0) {
  var rules = [];
  for (var i = 0; i < selectors.length; i += 50) {
    rules.push(selectors.slice(i, i + 50).join(",\n") + " { display: none !important; }");
  }
  var style = document.createElement("style");
  style.type = "text/css";
  style.setAttribute("data-abp", "{{HIDDEN_FLAG}}");
  style.textContent = rules.join("\n");
  (document.head || document.documentElement).appendChild(style);
}
