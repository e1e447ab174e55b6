// 页面与原生之间的桥：原生注入的 window.QPCaptchaBridge
(function (w) {
  var b = w.QPCaptchaBridge;
  w.QPHybrid = {
    loaded: function () { b.onLoaded(); },
    success: function (id) { b.onSuccess(id); },
    fail: function (msg) { b.onFail(msg); },
    cancel: function () { b.onCancel(); },
    error: function (msg) { b.onError(String(msg)); }
  };
})(window);
