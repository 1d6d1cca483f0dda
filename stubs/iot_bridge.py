# Stand-in for the IoT bridge server and its devices (two Eth, one Wifi), which can't be had here.
# python3 stubs/iot_bridge.py [port]: one JSON object a line on 127.0.0.1, answered in order.
import base64, json, socketserver, struct, sys, threading

lock = threading.Lock()
devices = {}
for n, typ in enumerate(("Eth", "Eth", "Wifi"), 1):
    mac = "AC:CF:23:00:00:0%d" % n
    devices[mac] = dict(Mac=mac, Type=typ, Ip="192.0.2.1%d" % n, FwVer="1.0.%d" % n, WebVer="1.0.0", para='[{"Key":"BaudRate","Type":1,"Value":"115200"}]', script=None,
                        Socks=[dict(Name="sock%d" % n, Server="iot.example.com", Port="800%d" % n, HeartBeatEn="1", HeartBeatTime="30", Link="1")])
    if typ == "Wifi":
        devices[mac].update(Ssid="iot-lab", Rssi="-52")


def status(dev):
    return {k: v for k, v in dev.items() if k[0].isupper()}


def unpack(data):
    script, i = b"", 0
    while i < len(data):
        length, check = struct.unpack_from("<II", data, i + 32)
        block = data[i + 40:i + 40 + length]
        if len(block) != length or sum(block) & 0xFFFFFFFF != check:
            raise ValueError("bad block")
        script, i = script + block, i + 40 + length
    return script


def do(cmd, req, rep):
    if cmd == "DelDevice":
        del devices[req["Mac"]]
    elif cmd == "Upgrade":
        key, ver = ("FwVer", "2.1.0") if req["Type"] == "Fw" else ("WebVer", "1.3.0")
        for mac in req["Macs"]:
            devices[mac][key] = ver
    if cmd in ("GetDeviceList", "DelDevice", "Upgrade"):
        return
    dev = devices[req["Mac"]]
    if cmd == "GetStatus":
        rep["Status"] = status(dev)
    elif cmd == "GetFlashPara":
        rep["Para"] = dev["para"]
    elif cmd == "SetFlashPara":
        dev["para"] = json.dumps(json.loads(req["Para"]))
    elif cmd == "GetConfigScript" and dev["script"] is not None:
        rep["Data"] = base64.b64encode(dev["script"]).decode()
    elif cmd == "SetConfigScript":
        dev["script"] = unpack(base64.b64decode(req["Data"])) if "Data" in req else None
    elif cmd == "NewSock":
        sock = req["Sock"]
        dev["Socks"].append(dict({k: str(sock[k]) for k in ("Name", "Server", "Port", "HeartBeatEn", "HeartBeatTime")}, Link="0"))


class Handler(socketserver.StreamRequestHandler):
    def handle(self):
        for line in self.rfile:
            print("request:", line.decode().strip()[:160], flush=True)
            req = json.loads(line)
            rep = {"Cmd": req.get("Cmd"), "State": 0}
            with lock:
                try:
                    do(rep["Cmd"], req, rep)
                except (KeyError, ValueError, struct.error):
                    rep["State"] = 1
                if rep["Cmd"] in ("GetDeviceList", "DelDevice", "Upgrade"):
                    rep["Devices"] = [status(d) for d in devices.values()]
            self.wfile.write((json.dumps(rep) + "\n").encode())


class Server(socketserver.ThreadingTCPServer):
    allow_reuse_address = daemon_threads = True


port = int(sys.argv[1]) if len(sys.argv) > 1 else 9100
print("IoT bridge stand-in on 127.0.0.1:%d" % port, flush=True)
Server(("127.0.0.1", port), Handler).serve_forever()
