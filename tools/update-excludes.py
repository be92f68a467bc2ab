#!/usr/bin/env python3
"""Recomputes build-excludes.txt: the first-commit source files that don't compile yet, each with the reason.

Starts from an empty list, compiles (Kotlin, then javac) and leaves out every file of src/main/java that has an error,
until the rest compiles. Errors in stubs/ are printed and stop the run: those files are ours to mend.
Usage: python3 tools/update-excludes.py [--offline]
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "build-excludes.txt")
SRC = os.path.join(ROOT, "src", "main", "java")
KT_ERR = re.compile(r"\[ERROR\] file://.*?/target/build-src/([^:]+):(\d+):\d+ (.*)")
JAVA_ERR = re.compile(r"\[ERROR\] .*?/target/build-src/([^:]+):\[(\d+),\d+\] (.*)")
SYMBOL = re.compile(r"^\s*symbol:\s+(?:class|variable|method|static)?\s*(.*)")


def write(excluded):
    with open(LIST, "w") as f:
        f.write("# First-commit sources not in the build yet (tools/prepare-build.sh leaves them out), one a line:\n"
                "# path under src/main/java  # what it still needs (the first missing names the compiler reported)\n")
        for path in sorted(excluded):
            f.write(f"{path}  # needs {excluded[path]}\n")


def reason(msgs):
    names = []
    for m in msgs:
        for kt, cls, other, pkg in re.findall(r"Unresolved reference '([^']+)'|symbol:\s+class\s+(\w+)|"
                                             r"symbol:\s+(?:variable|method)\s+(\w+)|package ([\w.]+) does not exist", m):
            n = kt or cls or other or pkg
            if (cls or pkg or n[0].isupper()) and n not in names:
                names.append(n)
    if names:
        return ", ".join(names[:4])
    return msgs[0][:150].replace("#", "")


def compile_errors(offline):
    cmd = ["mvn", "-B", "-q", "compile"] + (["-o"] if offline else [])
    out = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True).stdout
    errs = {}
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = KT_ERR.search(line) or JAVA_ERR.search(line)
        if not m:
            continue
        msg = m.group(3)
        for nxt in lines[i + 1:i + 3]:
            s = SYMBOL.match(nxt)
            if s:
                msg += " " + s.group(0).strip()
        errs.setdefault(m.group(1), []).append(msg)
    if not errs and "BUILD FAILURE" in out or (not errs and "[ERROR]" in out):
        print(out[-4000:])
        sys.exit("update-excludes: the build failed without a per-file error")
    return errs


def main():
    offline = "--offline" in sys.argv
    excluded = {}
    write(excluded)
    for rnd in range(60):
        errs = compile_errors(offline)
        if not errs:
            write(excluded)
            print(f"update-excludes: {len(excluded)} files left out; the rest compiles")
            return
        stub_errs = [p for p in errs if not os.path.exists(os.path.join(SRC, p))]
        if stub_errs:
            for p in stub_errs:
                print(p, errs[p][:5])
            sys.exit("update-excludes: errors in files that are not first-commit sources (stubs/): mend them")
        for p, msgs in errs.items():
            excluded[p] = reason(msgs)
        write(excluded)
        print(f"round {rnd}: +{len(errs)} files, {len(excluded)} left out", flush=True)
    sys.exit("update-excludes: no fixpoint after 60 rounds")


if __name__ == "__main__":
    main()
