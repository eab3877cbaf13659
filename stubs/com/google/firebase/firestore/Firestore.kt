// Stand-in for Cloud Firestore, which no public registry serves: a small in-memory document
// store with only the members that FirebaseHelper calls. Objects are kept as field maps
// (converted with Jackson), queries compare the stored values, and calls answer with real Tasks.
package com.google.firebase.firestore

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.UUID

private val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

val Firebase.firestore: FirebaseFirestore get() = FirebaseFirestore.instance

class FirebaseFirestore private constructor() {
    internal val collections = mutableMapOf<String, MutableMap<String, Map<String, Any?>>>()

    fun collection(path: String): CollectionReference = CollectionReference(this, path)

    companion object {
        internal val instance = FirebaseFirestore()
    }
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val max: Long = Long.MAX_VALUE
) {
    fun whereEqualTo(field: String, value: Any?): Query = Query(db, path, filters + (field to value), max)

    fun limit(limit: Long): Query = Query(db, path, filters, limit)

    /**
     * The Task is already complete when returned, unlike Firestore, whose get finishes later.
     */
    fun get(): Task<QuerySnapshot> = synchronized(db) {
        // Values are matched with Kotlin equality, so an Int 5 and a Long 5 differ here, where
        // Firestore compares numbers by value.
        val docs = db.collections[path].orEmpty()
            .filter { (_, data) -> filters.all { (field, value) -> data[field] == value } }
            .values.take(max.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
            .map { DocumentSnapshot(it) }
        Tasks.forResult(QuerySnapshot(docs))
    }
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path) {
    fun document(id: String): DocumentReference = DocumentReference(db, path, id)

    fun add(data: Any): Task<DocumentReference> {
        val ref = document(UUID.randomUUID().toString())
        ref.set(data)
        return Tasks.forResult(ref)
    }
}

class DocumentReference internal constructor(
    private val db: FirebaseFirestore,
    private val path: String,
    private val id: String
) {
    fun set(data: Any): Task<Void> = synchronized(db) {
        @Suppress("UNCHECKED_CAST")
        val fields = mapper.convertValue(data, Map::class.java) as Map<String, Any?>
        db.collections.getOrPut(path) { linkedMapOf() }[id] = fields
        Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = synchronized(db) {
        Tasks.forResult(DocumentSnapshot(db.collections[path]?.get(id)))
    }

    fun delete(): Task<Void> = synchronized(db) {
        db.collections[path]?.remove(id)
        Tasks.forResult(null)
    }
}

class DocumentSnapshot internal constructor(private val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null

    /**
     * A field of another type gives null here, where Firestore throws.
     */
    fun getString(field: String): String? = data?.get(field) as? String

    fun getBoolean(field: String): Boolean? = data?.get(field) as? Boolean

    fun getLong(field: String): Long? = (data?.get(field) as? Number)?.toLong()

    fun <T> toObject(valueType: Class<T>): T? = data?.let { mapper.convertValue(it, valueType) }
}

class QuerySnapshot internal constructor(private val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()

    fun <T> toObjects(valueType: Class<T>): List<T> = documents.mapNotNull { it.toObject(valueType) }
}
