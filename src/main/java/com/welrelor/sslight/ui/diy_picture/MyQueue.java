/*
 * First-in, first-out queue over an untyped LinkedList: elements join at the tail and leave from
 * the head.
 */
package com.welrelor.sslight.ui.diy_picture;

import java.util.LinkedList;

//---------------------模拟一个队列------------
public class MyQueue {
    private LinkedList list;
    public MyQueue(){
        list=new LinkedList();
    }
    //----------入队--------
    public void enQueue(Object object){
        list.addLast(object);
    }
    //----------出队-------
    public Object deQueue(){
        // An empty queue returns a fixed String instead of an element, so callers should check
        // QueueEmpty first to tell the two apart.
        if(!list.isEmpty()){
            return  list.removeFirst();
        }
        return "队列为空";
    }
    //--------队列是否为空--------
    public boolean QueueEmpty(){
        return  list.isEmpty();
    }
    // -------返回队列大小--------
    public int QueueLength(){
        return list.size();
    }
    // ----------获取队列的头部-------不移除
    public Object QueuePeek(){
        // Unlike deQueue, this throws NoSuchElementException when the queue is empty.
        return list.getFirst();
    }
    //------------清空队列数据---------
    public void clear(){
        list.clear();
    }
}
