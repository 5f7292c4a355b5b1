#!/usr/bin/env python3
"""Plain stand-in for the app's backend (the API of MyUrlConfig.BASE_URL_1..7 and its web pages).

The real backend can't be had here. This small server listens on this machine and answers each
path with the body of a data file under stubs/server/data/: /b2/api/v10/user/getWorkRoomInfo is
answered with data/b2/api/v10/user/getWorkRoomInfo.json (a path that ends in "/" with index.json),
and /h5/<page> with data/h5/<page>.html. A path with no data file gets 404 and
{"ret": 404, "errMsg": ...}. Every request is logged, one JSON line each, with its method, path and
parameters (query, form fields, multipart field and file names), to stdout and to the --log file.

    python3 stubs/server/server.py [--port 8765] [--log target/server-requests.log]
"""
import argparse, email.parser, email.policy, json, os, sys, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')


class Handler(BaseHTTPRequestHandler):
    log_file = None

    def do_GET(self):
        self.answer()

    def do_POST(self):
        self.answer()

    def params(self):
        url = urllib.parse.urlsplit(self.path)
        params = {k: v if len(v) > 1 else v[0] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        length = int(self.headers.get('Content-Length') or 0)
        ctype = self.headers.get('Content-Type') or ''
        if length and ctype.startswith('multipart/form-data'):
            head = ('Content-Type: %s\r\n\r\n' % ctype).encode()
            msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(head + self.rfile.read(length))
            for part in msg.iter_parts():
                key, data = part.get_param('name', header='content-disposition'), part.get_payload(decode=True) or b''
                filename = part.get_filename()
                params[key] = ('file:%s (%d bytes)' % (filename, len(data))) if filename else data.decode('utf-8', 'replace')
        elif length:
            body = self.rfile.read(length).decode('utf-8', 'replace')
            for k, v in urllib.parse.parse_qs(body, keep_blank_values=True).items():
                params[k] = v if len(v) > 1 else v[0]
        return url.path, params

    def answer(self):
        path, params = self.params()
        rel = path.strip('/')
        if rel.startswith('h5/') or rel == 'h5':
            name, ctype = rel + '.html', 'text/html; charset=utf-8'
        else:
            name, ctype = (rel + '/index' if path.endswith('/') else rel) + '.json', 'application/json; charset=utf-8'
        file = os.path.normpath(os.path.join(DATA, name))
        if file.startswith(DATA + os.sep) and os.path.isfile(file):
            status, body = 200, open(file, 'rb').read()
        else:
            status, ctype = 404, 'application/json; charset=utf-8'
            body = json.dumps({'ret': 404, 'errMsg': 'the stand-in has no data for ' + path}, ensure_ascii=False).encode()
        line = json.dumps({'method': self.command, 'path': path, 'params': params, 'status': status}, ensure_ascii=False)
        print(line, flush=True)
        if self.log_file:
            with open(self.log_file, 'a', encoding='utf-8') as f:
                f.write(line + '\n')
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--port', type=int, default=8765)
    ap.add_argument('--log', default=None)
    a = ap.parse_args()
    if a.log:
        os.makedirs(os.path.dirname(os.path.abspath(a.log)), exist_ok=True)
    Handler.log_file = a.log
    server = ThreadingHTTPServer(('127.0.0.1', a.port), Handler)
    print('stand-in server on http://127.0.0.1:%d/' % a.port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    sys.exit(main())
