#!/usr/bin/env python3
"""Writes the flat dependency block of pom.xml from tools/deps.txt.

Maven puts no AAR on a class path and many Gradle-made POMs name AAR dependencies without
<type>aar</type>, so pom.xml lists the whole graph flat: every artifact once, at the highest version
that any POM of the graph asks for (Gradle's rule), typed by its own POM's packaging, each with a
*:* exclusion. Run from the project root:  python3 tools/flatten-deps.py
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
BEGIN, END = "<!-- flat dependencies: begin (tools/flatten-deps.py) -->", "<!-- flat dependencies: end -->"
NODE = re.compile(r"([\w.\-]+):([\w.\-]+):(\w+)(?::([\w.\-]+))?:([\w.\-]+):(compile|runtime|provided|test|system)")


def version_key(v):
    parts = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            parts.append((2, int(p), ""))
        else:
            parts.append((0 if re.match(r"(alpha|beta|rc|m|dev)", p, re.I) else 1, 0, p))
    parts.append((1, 0, ""))
    return parts


def tree(gavs):
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>"
        for g, a, v in gavs)
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, "pom.xml"), "w") as f:
            f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><dependencies>{deps}</dependencies></project>""")
        out = os.path.join(tmp, "tree.txt")
        subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree",
                        "-Dverbose", f"-DoutputFile={out}"], cwd=tmp, check=True)
        with open(out) as f:
            return f.read()


def packaging(g, a, v):
    pom = os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")
    if not os.path.exists(pom):
        subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                       check=True)
    root = ET.parse(pom).getroot()
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    p = root.find("m:packaging", ns)
    return p.text.strip() if p is not None else "jar"


def main():
    top = []
    with open(os.path.join(ROOT, "tools", "deps.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                top.append(tuple(line.split(":")))
    best = {(g, a): v for g, a, v in top}
    while True:
        before = dict(best)
        for m in NODE.finditer(tree([(g, a, v) for (g, a), v in sorted(best.items())])):
            g, a, _, _, v, scope = m.groups()
            if scope in ("test", "provided", "system"):
                continue
            if (g, a) not in best or version_key(v) > version_key(best[(g, a)]):
                best[(g, a)] = v
        if best == before:
            break
    lines = []
    for (g, a), v in sorted(best.items()):
        kind = packaging(g, a, v)
        if kind == "pom":
            print(f"skipped {g}:{a}:{v} (packaging pom)", file=sys.stderr)
            continue
        typ = "<type>aar</type>" if kind == "aar" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
                     f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
                     f"</dependency>")
    path = os.path.join(ROOT, "pom.xml")
    with open(path) as f:
        text = f.read()
    start, end = text.index(BEGIN) + len(BEGIN), text.index(END)
    text = text[:start] + "\n" + "\n".join(lines) + "\n    " + text[end:]
    with open(path, "w") as f:
        f.write(text)
    print(f"{len(lines)} dependencies written")


if __name__ == "__main__":
    main()
