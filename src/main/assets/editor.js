// The editing page of RichEditor: RE's functions are called from Java, and every change of the
// HTML is reported back through the RichEditorBridge object.
var RE = {};

RE.editor = document.getElementById('editor');
// Caret position inside the editor, kept so that an image lands where the caret was before the
// picker screen took the focus away.
RE.range = null;

RE.notify = function() {
    RichEditorBridge.onTextChange(RE.editor.innerHTML);
};

RE.saveRange = function() {
    var selection = window.getSelection();
    if (selection.rangeCount > 0) {
        var range = selection.getRangeAt(0);
        if (RE.editor.contains(range.commonAncestorContainer)) {
            RE.range = range.cloneRange();
        }
    }
};

RE.setHtml = function(html) {
    RE.editor.innerHTML = html;
    RE.notify();
};

RE.setHeight = function(size) {
    RE.editor.style.minHeight = size;
};

RE.setBaseFontSize = function(size) {
    RE.editor.style.fontSize = size;
};

RE.setBaseTextColor = function(color) {
    RE.editor.style.color = color;
};

RE.setPadding = function(left, top, right, bottom) {
    var style = RE.editor.style;
    style.paddingLeft = left;
    style.paddingTop = top;
    style.paddingRight = right;
    style.paddingBottom = bottom;
};

RE.setPlaceholder = function(text) {
    RE.editor.setAttribute('placeholder', text);
};

RE.command = function(name) {
    RE.editor.focus();
    document.execCommand(name, false, null);
    RE.notify();
};

RE.undo = function() { RE.command('undo'); };
RE.redo = function() { RE.command('redo'); };
RE.setBold = function() { RE.command('bold'); };
RE.setItalic = function() { RE.command('italic'); };

RE.insertImage = function(url, alt) {
    var img = document.createElement('img');
    img.src = url;
    img.alt = alt;
    if (RE.range) {
        RE.range.deleteContents();
        RE.range.insertNode(img);
        RE.range.setStartAfter(img);
        RE.range.collapse(true);
    } else {
        RE.editor.appendChild(img);
    }
    RE.notify();
};

RE.editor.addEventListener('input', RE.notify);
document.addEventListener('selectionchange', RE.saveRange);
