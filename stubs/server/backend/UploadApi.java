// Backend stand-in for the merchant app's server: file uploads. Each file is kept in
// memory and served back by BackendServer at <url>files/<fileid>.
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.map;

import backend.BackendServer.Part;
import backend.BackendServer.Req;
import backend.State.FileEntry;

import java.util.ArrayList;
import java.util.List;

class UploadApi {
    private final BackendServer srv;
    private final State st;

    UploadApi(BackendServer srv) {
        this.srv = srv;
        this.st = srv.state;
        srv.route("api/upload/uploadFile", q -> {
            List<Object> files = store(q);
            q.msg = "上传成功";
            return files.get(0);
        });
        srv.route("api/upload/uploadManyFile", q -> {
            List<Object> files = store(q);
            q.msg = "上传成功";
            return map("fileList", files);
        });
    }

    /** Keeps every file part of the request; any part name is accepted. */
    private List<Object> store(Req q) {
        List<Object> out = new ArrayList<>();
        for (Part p : q.parts) {
            if (p.data.length == 0) continue;
            FileEntry f = new FileEntry();
            f.id = st.nextId();
            f.name = p.filename;
            f.contentType = p.contentType == null ? "application/octet-stream" : p.contentType;
            f.data = p.data;
            st.files.add(f);
            out.add(map("fileid", f.id, "fileurl", srv.fileUrl(f.id)));
        }
        if (out.isEmpty()) throw err("请选择要上传的图片");
        return out;
    }
}
