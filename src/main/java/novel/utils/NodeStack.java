/*
 * Keeps FileGroup records in a last-in, first-out singly linked list: push links a node in front
 * of head, pop unlinks head, and size tracks the node count.
 */
package novel.utils;

import java.io.File;
import java.util.List;

public class NodeStack {
    private StackNode head = null;
    private int size = 0;

    public void push(FileGroup data) {
        // Null is dropped, so a null from pop only ever means the stack is empty.
        if (data == null) {
            return;
        }
        StackNode node = new StackNode();
        node.item = data;
        node.next = head;
        head = node;
        size++;
    }

    public FileGroup pop() {
        if (head == null) {
            return null;
        }
        FileGroup data = head.item;
        head = head.next;
        size--;
        return data;
    }

    public int count(){
        return size;
    }

    public class StackNode {
        FileGroup item;
        StackNode next;
    }

    public static class FileGroup {
        public String name;
        public int fileCount;
        public List<File> files;
    }
}
