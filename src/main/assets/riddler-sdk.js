// 验证题：两个数相加，答对给出验证 id
(function (w, d) {
  var TEXT = {
    'zh-cn': { title: '请完成验证', ok: '验证', cancel: '取消', wrong: '答案错误，请重试' },
    en: { title: 'Please verify', ok: 'Verify', cancel: 'Cancel', wrong: 'Wrong answer, try again' }
  };
  w.Riddler = {
    // box: 容器；lang: 语言；cb: { success(id), fail(msg), cancel() }
    render: function (box, lang, cb) {
      var t = TEXT[lang] || TEXT.en, a, b;
      box.innerHTML = '<p>' + t.title + '</p><p><span id="q"></span> = <input id="ans" type="number"></p>' +
        '<p id="msg"></p><button id="ok">' + t.ok + '</button> <button id="cancel">' + t.cancel + '</button>';
      function next() {
        a = 1 + Math.floor(Math.random() * 9);
        b = 1 + Math.floor(Math.random() * 9);
        d.getElementById('q').textContent = a + ' + ' + b;
        d.getElementById('ans').value = '';
      }
      d.getElementById('ok').onclick = function () {
        if (Number(d.getElementById('ans').value) === a + b) {
          cb.success('qp' + Date.now().toString(36) + Math.random().toString(36).slice(2, 10));
        } else {
          d.getElementById('msg').textContent = t.wrong;
          cb.fail(t.wrong);
          next();
        }
      };
      d.getElementById('cancel').onclick = function () { cb.cancel(); };
      next();
    }
  };
})(window, document);
